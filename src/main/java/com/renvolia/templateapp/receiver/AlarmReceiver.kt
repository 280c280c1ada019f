/*
 * Alarm receiver that only tells its base class which service to start, AlarmService.
 */
package com.renvolia.templateapp.receiver

import android.app.Service
import com.renvolia.templateapp.service.AlarmService
import app.alarm2.AlarmReceiver as AlarmReceiverBase

class AlarmReceiver :  AlarmReceiverBase() {

    override val serviceClass: Class<out Service> get() {
        return AlarmService::class.java
    }

}
