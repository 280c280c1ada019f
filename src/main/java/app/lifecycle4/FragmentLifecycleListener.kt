/*
 * Callbacks for fragment and activity lifecycle steps, activity and permission results, back
 * presses and two destroy phases. Every method has an empty default body, so an implementer
 * overrides only the events it cares about and ignores the rest.
 */
package app.lifecycle4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

interface FragmentLifecycleListener {

    fun onFragmentPreCreated(fragment: Fragment) {}
    fun onFragmentCreated(fragment: Fragment) {}
    fun onFragmentActivityCreated(fragment: Fragment) {}
    fun onFragmentViewCreated(fragment: Fragment) {}
    fun onFragmentStarted(fragment: Fragment) {}
    fun onFragmentResumed(fragment: Fragment) {}
    fun onFragmentPaused(fragment: Fragment) {}
    fun onFragmentStopped(fragment: Fragment) {}
    fun onFragmentSaveState(fragment: Fragment) {}
    fun onFragmentViewDestroyed(fragment: Fragment) {}
    fun onFragmentDestroyed(fragment: Fragment) {}
    fun onFragmentDetached(fragment: Fragment) {}
    fun onFragmentAttached(fragment: Fragment) {}
    fun onFragmentPreAttached(fragment: Fragment) {}
    fun onActivityCreated(activity: Activity) {}
    fun onActivityPreCreated(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityStopped(activity: Activity) {}
    fun onActivityDestroyed(activity: Activity) {}
    fun onActivityStarted(activity: Activity) {}
    /**
     * The request and result codes arrive as the activity received them; data is null when the
     * result carried no intent.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Under the Android permission-result contract, grantResults matches permissions index by
     * index.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {}
    fun onBackPressed() {}
    fun onPreDestroy() {}
    fun onPostDestroy() {}

}
