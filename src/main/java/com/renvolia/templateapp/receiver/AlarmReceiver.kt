package com.renvolia.templateapp.receiver

import android.app.Service
import com.renvolia.templateapp.service.AlarmService
import alarmbase.AlarmReceiverBase

class AlarmReceiver :  AlarmReceiverBase() {

    override fun serviceClass(): Class<out Service?> {
        // Routes alarm handling to AlarmService.
        return AlarmService::class.java
    }

}
