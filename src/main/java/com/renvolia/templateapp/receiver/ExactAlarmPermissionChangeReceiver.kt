/*
 * Receiver for exact-alarm permission changes that only points its base class at this app's
 * AlarmReceiver.
 */
package com.renvolia.templateapp.receiver

import app.alarm2.AlarmReceiver as AlarmReceiverBase
import app.alarm2.ExactAlarmPermissionReceiver as PermissionReceiverBase

class ExactAlarmPermissionChangeReceiver : PermissionReceiverBase() {

    override val alarmReceiverClass: Class<out AlarmReceiverBase> get() {
        return AlarmReceiver::class.java
    }

}
