package com.renvolia.templateapp.receiver

import alarmbase.AlarmReceiverBase
import alarmbase.PermissionReceiverBase

class ExactAlarmPermissionChangeReceiver : PermissionReceiverBase() {

    override fun alarmReceiverClass(): Class<out AlarmReceiverBase?> {
        // Returns the base receiver class when exact alarm permission changes.
        return AlarmReceiverBase::class.java
    }

}
