/*
 * Holds process-wide permission state shared by every PermissionAction: the request code counter,
 * a flag for a pending PermissionActivity launch, the attached activity and the actions waiting on
 * it, keyed by request code. attachActivity runs once the activity exists, clears the pending flag
 * and calls back every waiting action.
 */
package lanmemex

import com.obleno.interactivead.internal.action.PermissionActivity
import java.util.concurrent.ConcurrentHashMap

internal object PermissionRegistry {
    interface PermissionListener {
        fun onPermissionActivityAvailable()
    }

    private var requestCode: Int = 0
    private var permissionRequestPending: Boolean = false
    private var activity: PermissionActivity? = null
    /**
     * As a ConcurrentHashMap, its values can be iterated in attachActivity without throwing when a
     * callback removes its own entry.
     */
    private var listenerMap: ConcurrentHashMap<Int, PermissionListener> = ConcurrentHashMap()

    fun attachActivity(activity: PermissionActivity) {
        this.activity = activity
        permissionRequestPending = false

        listenerMap.values.forEach {
            it.onPermissionActivityAvailable()
        }
    }

    fun isPermissionRequestPending(): Boolean { return permissionRequestPending }
    fun getRequestCode(): Int { return requestCode }
    fun getActivity(): PermissionActivity? { return activity }
    fun getListenerMap(): ConcurrentHashMap<Int, PermissionListener> { return listenerMap }

    fun setPermissionRequestPending(permissionRequestPending: Boolean) { this.permissionRequestPending = permissionRequestPending }
    fun setRequestCode(requestCode: Int) { this.requestCode = requestCode }
}
