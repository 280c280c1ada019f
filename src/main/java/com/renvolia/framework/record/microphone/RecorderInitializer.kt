/*
 * Runs at app startup to set up the Recorder singleton with the application context and a
 * configuration built from AppLifecycleManager.
 */
package com.renvolia.framework.record.microphone

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle2.AppLifecycleManager
import recording.RecordConfig
import recording.Recorder

class RecorderInitializer : Initializer<Recorder> {

    /**
     * Has no dependencies, so startup may run it before or after other initializers.
     */
    override fun dependencies(): List<Class<out  Initializer<*>>> {
        return emptyList()
    }
    override fun create(context: Context): Recorder {
        // The application context is used so the Recorder keeps no reference to a short-lived
        // activity context.
        val appContext = context.applicationContext
        Recorder.init(appContext)
        // The microphone permission is asked for on the app's current activity.
        Recorder.setConfig(RecordConfig(AppLifecycleManager))
        return Recorder
    }
}
