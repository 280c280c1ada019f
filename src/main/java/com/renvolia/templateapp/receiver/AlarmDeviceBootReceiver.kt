/*
 * Boot receiver that only tells its base class to use this app's AlarmReceiver.
 */
package com.renvolia.templateapp.receiver

import app.alarm2.AlarmBootReceiver as BootReceiverBase
import app.alarm2.AlarmReceiver as AlarmReceiverBase

class AlarmDeviceBootReceiver : BootReceiverBase() {

    override val alarmReceiverClass: Class<out AlarmReceiverBase> get() {
        return AlarmReceiver::class.java
    }

}
