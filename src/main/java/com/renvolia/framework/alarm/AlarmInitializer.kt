package com.renvolia.framework.alarm

import android.content.Context
import s1.a_2

class AlarmInitializer : a_2<Alarm> {

    override fun dependencies(): List<Class<out a_2<*>>> {
        return listOf()
    }

    override fun create(context: Context): Alarm {
        // The application context is stored, not the caller's, so the weak reference stays valid.
        Alarm.initialize(context.applicationContext)
        return Alarm
    }
}
