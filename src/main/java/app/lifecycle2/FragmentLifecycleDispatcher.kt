/*
 * Forwards each FragmentManager lifecycle callback of one activity to a list of
 * FragmentLifecycleListener, logging each one and passing on only the fragment.
 * AppLifecycleManager creates one per AppCompatActivity with a copy of its fragment listeners. It
 * adds and removes listeners through addCallback and removeCallback and clears the list when the
 * activity is destroyed. The dispatcher also remembers the last attached fragment, which the
 * manager exposes as the current fragment.
 */
package app.lifecycle2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log.LogUtils
import app.lifecycle4.FragmentLifecycleListener
import java.lang.ref.WeakReference

/**
 * callbacks is iterated on every event and changed by addCallback and removeCallback; the manager
 * passes a CopyOnWriteArrayList, so changes made during dispatch do not disturb a running loop.
 */
class FragmentLifecycleDispatcher(private val callbacks: MutableList<FragmentLifecycleListener>) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Weak, so it does not keep a fragment alive.
     */
    private var currentFragmentRef: WeakReference<Fragment>? = null

    fun getCurrentFragment(): Fragment? {
        return currentFragmentRef?.get()
    }

    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        LogUtils.logInfo(this, "onFragmentActivityCreated : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentActivityCreated(f) }
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        LogUtils.logInfo(this, "onFragmentAttached : ${LogUtils.getObjectLogTag(f)}")
        // Updated only on attach and not cleared on detach, so it holds the most recently attached
        // fragment, child fragments included, until that fragment is collected.
        currentFragmentRef = WeakReference(f)
        callbacks.forEach { it.onFragmentAttached(f) }

    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        LogUtils.logInfo(this, "onFragmentCreated : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentCreated(f) }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentDestroyed : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentDestroyed(f) }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentDetached : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentDetached(f) }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentPaused : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentPaused(f) }
    }

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        LogUtils.logInfo(this, "onFragmentPreAttached : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentPreAttached(f) }
    }

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        LogUtils.logInfo(this, "onFragmentPreCreated : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentPreCreated(f) }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentResumed : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentResumed(f) }
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, out: Bundle) {
        LogUtils.logInfo(this, "onFragmentSaveInstanceState : ${LogUtils.getObjectLogTag(f)}")
        // Listeners get onFragmentSaveState with the fragment only; the out Bundle is not passed
        // on.
        callbacks.forEach { it.onFragmentSaveState(f) }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentStarted : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentStarted(f) }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentStopped : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentStopped(f) }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        LogUtils.logInfo(this, "onFragmentViewCreated : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentViewCreated(f) }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        LogUtils.logInfo(this, "onFragmentViewDestroyed : ${LogUtils.getObjectLogTag(f)}")
        callbacks.forEach { it.onFragmentViewDestroyed(f) }
    }

    fun addCallback(callback: FragmentLifecycleListener) {
        // Duplicates are ignored, so a listener added twice still gets each event once.
        if (callbacks.contains(callback))
            return
        callbacks.add(callback)
    }

    fun removeCallback(callback: FragmentLifecycleListener) {
        callbacks.remove(callback)
    }

    fun clearCallbacks() {
        // Called by the manager when the activity is destroyed; events that arrive afterwards
        // reach no listener.
        callbacks.clear()
    }
}
