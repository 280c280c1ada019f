/*
 * Carries the receiver class, an optional activity host and the dialog strings Alarm uses, with a
 * shared default that has no activity host.
 */
package com.renvolia.framework.alarm

import alarm.AlarmConfigBase
import app.alarm2.AlarmReceiver
import app.alarm2.AlarmLanguageStrings as AlarmStrings
import app.lifecycle4.ActivityHost

class AlarmConfig(val receiver: Class<out AlarmReceiver>, val lifecycleManager: ActivityHost?, var languageStrings: AlarmStrings = AlarmStrings(Alarm.context)) : AlarmConfigBase() {

    companion object Factory {
        /**
         * The default's strings are built from Alarm.context at that moment, which is null before
         * initialize runs.
         */
        private var instance: AlarmConfig = AlarmConfig(AlarmReceiver::class.java, null)

        fun getDefault(): AlarmConfig {
            return instance
        }
    }

}
