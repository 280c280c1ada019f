/*
 * Acts as the app-wide lifecycle hub. init stores a weak reference to a Context and creates a
 * result dispatcher, and activity results are forwarded to that dispatcher. Every other activity
 * and fragment callback just delegates to the FragmentLifecycleListener default. init must run
 * before results arrive or the context is read; until then the context is null and results are
 * dropped.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import auth.provider.ProviderConfigBase
import callbacks.GenericTypeHolder
import callbacks.ResultDispatcher
import java.lang.ref.WeakReference

/**
 * Contains reference to application overall lifecycle
 */
object AppLifecycle :
    ProviderConfigBase<AppDefaults>(),
    FragmentLifecycleListener {

    /**
     * The anonymous subclass keeps the AppDefaults type argument in its generic superclass, where
     * reflection can read it at runtime.
     */
    private val typeToken = object : GenericTypeHolder<AppDefaults>() {}
    /**
     * Held weakly, so storing the context here does not keep it alive.
     */
    private var contextRef: WeakReference<Context>? = null
    private var state = AppDefaults.getDefault()

    private var resultHandler: ResultDispatcher? = null

    /**
     * Null before init, and again once the referenced context has been garbage collected.
     */
    val context: Context?
        get() = contextRef?.get()

    /**
     * Calling init again replaces both the stored context and the dispatcher.
     */
    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        contextRef = WeakReference(context)
        // Created here rather than at declaration, so resultHandler stays null until init runs.
        resultHandler = ResultDispatcher.Factory.create()
    }

    override fun onActivityStopped(activity: Activity) {
        // The qualified super call names FragmentLifecycleListener as the implementation to reuse;
        // these overrides add no behaviour of their own.
        super<FragmentLifecycleListener>.onActivityStopped(activity = activity)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentAttached(fragment = fragment)
    }

    override fun onFragmentActivityCreated(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentActivityCreated(fragment = fragment)
    }

    override fun onFragmentViewDestroyed(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentViewDestroyed(fragment = fragment)
    }

    override fun onFragmentPreAttached(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentPreAttached(fragment = fragment)
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentCreated(fragment = fragment)
    }

    override fun onFragmentStarted(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentStarted(fragment = fragment)
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
            // Unlike the other callbacks, this skips the interface default and passes only the
            // codes and data to the dispatcher, ignoring activity; before init it does nothing.
            resultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFragmentResumed(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentResumed(fragment = fragment)
    }

    override fun onFragmentPaused(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentPaused(fragment = fragment)
    }

    override fun onBackPressed() {
        super<FragmentLifecycleListener>.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results go to the interface default, not to resultHandler.
        super<FragmentLifecycleListener>.onRequestPermissionsResult(
            activity = activity,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun onFragmentStopped(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentStopped(fragment = fragment)
    }

    override fun onPreDestroy() {
        super<FragmentLifecycleListener>.onPreDestroy()
    }

    override fun onFragmentDetached(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentDetached(fragment = fragment)
    }

    override fun onPostDestroy() {
        super<FragmentLifecycleListener>.onPostDestroy()
    }

    override fun onFragmentSaveState(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentSaveState(fragment = fragment)
    }

    override fun onFragmentViewCreated(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentViewCreated(fragment = fragment)
    }

    override fun onFragmentPreCreated(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentPreCreated(fragment = fragment)
    }

    override fun onActivityPaused(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityPaused(activity = activity)
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        super<FragmentLifecycleListener>.onFragmentDestroyed(fragment = fragment)
    }

    /**
     * This only delegates; the stored context reference is not cleared when an activity is
     * destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityDestroyed(activity = activity)
    }

    override fun onActivityCreated(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityCreated(activity = activity)
    }

    override fun onActivityPreCreated(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityPreCreated(activity = activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityResumed(activity = activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super<FragmentLifecycleListener>.onActivityStarted(activity = activity)
    }
}
