package com.renvolia.framework.record.microphone

import android.content.Context
import androidx.startup.Initializer
import recording.Recorder

class RecorderInitializer : Initializer<Recorder> {

    override fun dependencies(): List<Class<out  Initializer<*>>> {
        return emptyList()
    }
    /**
     * Run by androidx.startup; the application context avoids holding an Activity.
     */
    override fun create(context: Context): Recorder {
        val appContext = context.applicationContext
        Recorder.init(appContext)
        return Recorder
    }
}
