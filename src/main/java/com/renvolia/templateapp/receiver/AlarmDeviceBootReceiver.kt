package com.renvolia.templateapp.receiver

import alarmbase.BootReceiverBase
import alarmbase.AlarmReceiverBase

class AlarmDeviceBootReceiver : BootReceiverBase() {

    override fun alarmReceiverClass(): Class<out AlarmReceiverBase> {
        // Returns the base receiver class, not AlarmReceiver, to re-arm alarms after boot.
        return AlarmReceiverBase::class.java
    }

}
