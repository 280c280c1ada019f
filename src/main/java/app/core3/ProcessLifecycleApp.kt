/*
 * On creation, registers AppLifecycleManager both as an observer of the process-wide lifecycle and
 * as a receiver of activity lifecycle callbacks.
 */
package app.core3

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import app.lifecycle2.AppLifecycleManager

open class ProcessLifecycleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(AppLifecycleManager)
        registerActivityLifecycleCallbacks(AppLifecycleManager)
    }
}
