/*
 * Singleton that tracks the app's activities and fragments and passes their lifecycle events on to
 * registered listeners. As the ActivityLifecycleCallbacks it keeps weak references to the current
 * and base activity, feeds activity counts to AppLifecycleState and gives each AppCompatActivity
 * its own FragmentLifecycleDispatcher. As a LifecycleObserver, its ON_START and ON_STOP handlers
 * set the foreground flag. Activity results, permission results and back presses arrive only when
 * app code calls the matching public methods. When the last activity is destroyed it may ask the
 * BackPressListener to close or clear, unless interactive mode is on. One shared back-press
 * callback moves onto each resumed activity.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.back.BackPressListener
import app.event.AppMarker
import app.lifecycle4.ActivityHost
import app.lifecycle4.FragmentLifecycleListener
import app.lifecycle4.LifecycleEvent
import app.log.LogUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleManager : ActivityHost, Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /** The manager itself, under the names its callers read it by. */
    val instance: AppLifecycleManager get() = this
    val lifecycleManager: AppLifecycleManager get() = this

    /**
     * Weak, so this field does not keep an activity alive. It is set on create and on resume and
     * is not cleared on destroy, so it reads null once the activity is collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Last created or resumed activity that implements AppMarker.
     */
    private var baseActivityRef: WeakReference<Activity>? = null
    /**
     * Set by setInteractive; while true, onActivityDestroyed skips the close-or-clear decision.
     */
    private var backPressEnabled: Boolean = false
    /**
     * Enabled state applied to backPressCallback on each resume, because the one callback object
     * moves from activity to activity.
     */
    private var backPressOnResume: Boolean = false

    private var appState: AppLifecycleState = AppLifecycleState()
    private val activityCallbacks = CopyOnWriteArrayList<FragmentLifecycleListener>()
    private val fragmentCallbacks = CopyOnWriteArrayList<FragmentLifecycleListener>()
    /**
     * Keys are strong references, and each entry is removed in onActivityDestroyed; without that,
     * the destroyed activity would stay reachable from this map. Lookups with a null getActivity()
     * find nothing, since only non-null activities are put.
     */
    private var activityFragmentCallbacks = HashMap<Activity?, FragmentLifecycleDispatcher>()
    /**
     * Last event from any activity, so during a switch from A to B (A paused, B created, started
     * and resumed, then A stopped) it reads ON_STOP even though B is resumed.
     */
    private var lifecycleEvent: LifecycleEvent = LifecycleEvent.UNKNOWN
    private var appCloseBehaviour: BackPressListener? = null

    // While enabled, swallows back presses of the resumed activity
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    override fun getContext(): Context? {
        // contextRef is lateinit, so calling this before ApplicationContextHolder.init throws
        // UninitializedPropertyAccessException; after init it returns null once the context is
        // collected.
        return ApplicationContextHolder.contextRef.get()
    }

    override fun isVisibleToUser(): Boolean {
        return appState.isForeground()
    }

    override fun setInteractive(interactive: Boolean) {
        // Applied to the callback immediately and also remembered for the next resumed activity.
        backPressEnabled = interactive
        backPressOnResume = interactive
        backPressCallback.isEnabled = backPressEnabled
    }

    override fun getLifecycleState(): LifecycleEvent {
        return lifecycleEvent
    }

    override fun isFinishingState(): Boolean {
        return appState.isInBackground()
    }

    override fun setBackPressListener(appCloseBehaviour: BackPressListener?) {
        this.appCloseBehaviour = appCloseBehaviour
    }

    override fun removeObserver(callback: FragmentLifecycleListener) {
        fragmentCallbacks.remove(callback)
        // Only the current activity's dispatcher loses the listener; dispatchers of other live
        // activities keep it.
        activityFragmentCallbacks[getActivity()]?.removeCallback(callback)
    }

    override fun removeListener(callback: FragmentLifecycleListener) {
        activityCallbacks.remove(callback)
    }

    override fun getActivity(): Activity? {
        return currentActivityRef?.get()
    }

    override fun addObserver(callback: FragmentLifecycleListener) {
        // Goes into the activity-level list that the activity callbacks iterate; duplicates are
        // ignored.
        if (activityCallbacks.contains(callback))
            return
        activityCallbacks += callback
    }

    override fun getFragment(): Fragment? {
        // Null when there is no current activity, when it is not an AppCompatActivity, or when no
        // fragment has attached yet.
        return activityFragmentCallbacks[getActivity()]?.getCurrentFragment()
    }

    override fun addListener(callback: FragmentLifecycleListener) {
        if (fragmentCallbacks.contains(callback))
            return
        fragmentCallbacks += callback
        // Reaches the current activity's dispatcher now; activities created later get it through
        // the copy made in onActivityCreated, while other activities created earlier never receive
        // it.
        activityFragmentCallbacks[getActivity()]?.addCallback(callback)
    }


    /**
     * Drops listeners and the dispatcher map but leaves the activity references, appState and
     * back-press flags as they are. Until the next activity is created, getFragment returns null
     * and addListener and removeObserver reach no dispatcher.
     */
    fun reset() {
        appCloseBehaviour = null
        activityCallbacks.clear()
        fragmentCallbacks.clear()
        activityFragmentCallbacks.clear()
    }

    /** True while an activity of the app is alive. */
    fun isAppRunning(): Boolean = appState.isRunning()

    fun isAppForeground(): Boolean = appState.isForeground()

    /**
     * The currentActivity property below renames its JVM getter because the default
     * getCurrentActivity name would clash with this function.
     */
    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    /** The resumed activity and its current fragment, read as a property or called, as callers do. */
    @get:JvmName("currentActivityValue") val currentActivity: Activity? get() = getCurrentActivity()
    fun currentActivity(): Activity? = getCurrentActivity()
    val currentFragment: Fragment? get() = getFragment()
    fun currentFragment(): Fragment? = getFragment()

    fun getBaseActivity(): Activity? {
        return baseActivityRef?.get()
    }


    /**
     * Not an ActivityLifecycleCallbacks method: activities must forward their results here, and
     * only activity-level listeners receive them.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.logInfo(
            this,
            "onActivityResult :- activity: ${LogUtils.getObjectLogTag(activity)} requestCode: $requestCode resultCode: $resultCode data: $data"
        )
        activityCallbacks.forEach { listener -> listener.onActivityResult(activity, requestCode, resultCode, data) }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        LogUtils.logInfo(this, "onActivityCreated : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_CREATE
        if (activity is AppCompatActivity) {
            // The dispatcher gets a copy of fragmentCallbacks taken now, so later changes reach it
            // only through addListener and removeObserver. It is registered recursively, so child
            // fragment managers report too.
            val callback =
                FragmentLifecycleDispatcher(CopyOnWriteArrayList<FragmentLifecycleListener>(fragmentCallbacks))
            activityFragmentCallbacks[activity] = callback
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(callback, true)
        }
        // Increments the created count and clears the back-press flag, so a back press made before
        // this activity does not count toward closing later.
        appState.onActivityCreated()
        currentActivityRef = (WeakReference(activity))
        if (activity is AppMarker)
            baseActivityRef = WeakReference(activity)
        activityCallbacks.forEach { listener -> listener.onActivityPreCreated(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.logInfo(this, "onActivityDestroyed : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_DESTROY
        // The count drops before the check, so shouldCloseApp and shouldClearData see it without
        // this activity. Example: one activity is open, onBackPressed is called, then it is
        // destroyed; the count goes from 1 to 0 with the flag set, so
        // appCloseBehaviour.onBackPressed runs. With no back press and ConnectionMonitor reporting
        // not connected, onTaskRemoved runs instead.
        appState.onActivityDestroyed()
        activityCallbacks.forEach { listener -> listener.onActivityDestroyed(activity) }
        // Last activity gone: close after a back press, otherwise clear data
        if (!backPressEnabled) {
            if (appState.shouldCloseApp()) appCloseBehaviour?.onBackPressed(activity)
            else if (appState.shouldClearData(activity)) appCloseBehaviour?.onTaskRemoved()
        }
        // Empties the dispatcher's list before dropping it, so fragment events still delivered to
        // it reach no listener.
        activityFragmentCallbacks[activity]?.clearCallbacks()
        activityFragmentCallbacks.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.logInfo(this, "onActivityPaused : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_PAUSE
        activityCallbacks.forEach { listener -> listener.onActivityPaused(activity) }
        // Detaches the shared callback from this activity's dispatcher so it is attached to one
        // activity at a time; onActivityResumed adds it again.
        backPressCallback.remove()
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.logInfo(this, "onActivityResumed : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_RESUME
        currentActivityRef = WeakReference(activity)
        if (activity is AppMarker)
            baseActivityRef = WeakReference(activity)
        activityCallbacks.forEach { listener -> listener.onActivityResumed(activity) }
        if (activity is AppCompatActivity) {
            backPressCallback.isEnabled = backPressOnResume
            // Added with the activity as lifecycle owner, so that activity's dispatcher also drops
            // it when the activity is destroyed.
            activity.onBackPressedDispatcher.addCallback(activity, backPressCallback)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.logInfo(this, "onActivitySaveInstanceState : ${LogUtils.getObjectLogTag(activity)}")
        activityCallbacks.forEach { listener -> listener.onActivityCreated(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.logInfo(this, "onActivityStarted : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_START
        appState.onActivityStarted()
        activityCallbacks.forEach { listener -> listener.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.logInfo(this, "onActivityStopped : ${LogUtils.getObjectLogTag(activity)}")
        lifecycleEvent = LifecycleEvent.ON_STOP
        // startedCount is kept, but the foreground flag comes only from onMoveToBackground and
        // onMoveToForeground.
        appState.onActivityStopped()
        activityCallbacks.forEach { listener -> listener.onActivityStopped(activity) }
    }

    /**
     * Runs only while this object observes some lifecycle; it sets the flag read by
     * isVisibleToUser, isAppForeground and isFinishingState.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        LogUtils.logInfo(this, "onMoveToBackground()")
        appState.setForeground(false)
        activityCallbacks.forEach { listener -> listener.onPostDestroy() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogUtils.logInfo(this, "onMoveToForeground()")
        appState.setForeground(true)
        activityCallbacks.forEach { listener -> listener.onPreDestroy() }
    }

    /**
     * Must be called by app code; the flag it sets lasts until the next activity is created and
     * decides closing in onActivityDestroyed.
     */
    fun onBackPressed() {
        LogUtils.logInfo(this, "onBackPressed")
        appState.onBackPressed()
        activityCallbacks.forEach { listener -> listener.onBackPressed() }
    }

    fun onRequestPermissionsResult(
        activity: Activity, requestCode: Int, permissions: Array<out String>, grantResult: IntArray
    ) {
        LogUtils.logInfo(
            this,
            "onRequestPermissionsResult:- activity: ${LogUtils.getObjectLogTag(activity)} requestCode: ${requestCode} permissions: ${
                permissions.joinToString(",") {
                    it
                }
            } grantResults: ${
                grantResult.joinToString(",") {
                    it.toString()
                }
            }"
        )
        // The cast changes only the static array type that listeners receive.
        activityCallbacks.forEach { listener ->
            @Suppress("UNCHECKED_CAST")
            listener.onRequestPermissionsResult(
                activity, requestCode, permissions as Array<String>, grantResult
            )
        }
    }

}
