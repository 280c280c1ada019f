/*
 * An androidx.startup initializer with no dependencies that passes the application context to
 * Alarm and returns the singleton.
 */
package com.renvolia.framework.alarm

import android.content.Context
import androidx.startup.Initializer

class AlarmInitializer : Initializer<Alarm> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    override fun create(context: Context): Alarm {
        Alarm.initialize(context.applicationContext)
        return Alarm
    }
}
