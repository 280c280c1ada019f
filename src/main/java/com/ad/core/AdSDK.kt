/*
 * Process-wide entry point for the ad SDK. initialize first runs cleanup, then stores the
 * application context, hooks activity and process lifecycle callbacks, creates the analytics
 * collector and adds the companion and tracking modules to ModuleManager. The process observer
 * sets isInForeground and notifies weakly held ProcessStateListeners, and shared state is mirrored
 * into CommonContext; cleanup undoes these steps.
 */
package com.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.ModuleManager
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.log.LogType
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import tracking.TrackingModule
import analytics.AnalyticsCollectorImpl
import companion.CompanionEventHandler
import adlog.Logger

object AdSDK {

    var applicationContext: Context? = null
        private set
    var integratorContext: IntegratorContext? = null
    var currentActivity: WeakReference<Activity>? = null
        private set
    var analytics: AnalyticsCollectorForModules? = null
        private set
    var xpaid: String? = null
    /**
     * Listeners are held weakly, so registering one does not keep it alive; the copy-on-write list
     * lets lifecycle callbacks iterate while listeners are added or removed.
     */
    internal var listenerList = CopyOnWriteArrayList<WeakReference<ProcessStateListener>>()
    internal var optimizeCompanionDisplay = true

    interface ProcessStateListener {
        fun onUpdateProcessState(isForeground: Boolean)
    }

    private val activityCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        // Only resume updates this reference, and nothing here clears it on pause or destroy; the
        // weak reference lets a finished activity be collected.
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    var isInForeground = false
        private set
    internal val appLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart() {
            Logger.instance.log(LogType.d, "AdSDK lifecycle", "Foreground")
            isInForeground = true
            for (listener in listenerList)
                listener.get()?.onUpdateProcessState(isInForeground)

            // On start the listeners are told before CommonContext is updated, whereas onStop
            // updates CommonContext first.
            CommonContext.setIsInForeground(true)
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() {
            Logger.instance.log(LogType.d, "AdSDK lifecycle", "Background")
            isInForeground = false
            CommonContext.setIsInForeground(false)
            for (listener in listenerList)
                listener.get()?.onUpdateProcessState(isInForeground)
        }
    }

    fun getApplicationName(): String {
        applicationContext?.let {
            val applicationInfo = it.applicationInfo
            val stringId = applicationInfo.labelRes
            // A labelRes of 0 means the label is not a string resource, so the literal
            // nonLocalizedLabel is used instead.
            return if (stringId == 0) {
                applicationInfo.nonLocalizedLabel.toString()
            } else {
                it.getString(stringId)
            }
        }
        // Reached when initialize has not run or cleanup has cleared the context.
        return ""
    }

    fun getApplicationVersion(): String {
        var version = ""
        applicationContext?.let {
            try {
                // version stays empty if the context is unset or the lookup throws
                // NameNotFoundException.
                version = it.packageManager.getPackageInfo(it.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        return version
    }

    /**
     * Undoes initialize using the same callback and observer objects it registered, so a later
     * initialize starts without duplicate registrations.
     */
    fun cleanup() {
        TrackingModule.instance.stop()
        CompanionEventHandler.reset()
        UrlEventDispatcher.cleanup()
        ModuleManager.removeAll()
        analytics = null
        CommonContext.setAnalytics(null)
        xpaid = null
        (applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        applicationContext = null
        CommonContext.setMainContext(null)
    }

    fun initialize(context: Context) {
        // Clearing first stops repeated initialize calls from registering callbacks twice or
        // leaving old modules in ModuleManager.
        cleanup()

        // Keeps the application context rather than the one passed in, while CommonContext
        // receives the original context.
        applicationContext = context.applicationContext
        CommonContext.setMainContext(context)

        // Register for the activity lifecycles to be able to update the current activity when it is resumed.
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(activityCallbacks)

        // Register for the process lifecycle as well to be able to detect when the app is in the foreground or in the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // addObserver replays lifecycle events up to the current state, so onStart may already
        // have set the flag passed here.
        CommonContext.setIsInForeground(isInForeground)

        // Start setting up the SDK itself.
        analytics = AnalyticsCollectorImpl()
        CommonContext.setAnalytics(analytics)

        ModuleManager.add(CompanionEventHandler)
        ModuleManager.add(TrackingModule.instance)
    }

    /**
     * Drops entries whose listener has been garbage collected; removing while iterating works
     * because the copy-on-write iterator reads a snapshot.
     */
    private fun pruneListeners() {
        val iter = listenerList.iterator()
        while (iter.hasNext()) {
            val weakRef = iter.next()
            if (weakRef.get() == null) {
                listenerList.remove(weakRef)
            }
        }
    }

    /**
     * Adds a listener at most once, comparing live referents by equality after pruning collected
     * entries.
     */
    fun addListener(listener : AdSDK.ProcessStateListener) {
        pruneListeners()
        val iter = listenerList.iterator()
        while (iter.hasNext()) {
            val weakRef = iter.next()
            if (weakRef.get() == listener) {
                return
            }
        }
        listenerList.add(WeakReference(listener))
    }

    /**
     * Removes every entry whose referent equals the listener; an absent listener is ignored.
     */
    fun removeListener(listener: AdSDK.ProcessStateListener) {
        pruneListeners()
        val iter = listenerList.iterator()
        while (iter.hasNext()) {
            val weakRef = iter.next()
            if (weakRef.get() == listener) {
                listenerList.remove(weakRef)
            }
        }
    }

    /**
     * optimizeCompanionDisplay keeps its default of true until this copies the flag from the
     * options.
     */
    fun setAdCompanionOptions(options: AdCompanionOptions) {
        CompanionEventHandler.controller.options = options
        optimizeCompanionDisplay = options.optimizeCompanionDisplay
    }
}
