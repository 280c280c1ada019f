/*
 * Callback that receives a single granted or denied result.
 */
package permissions.request

interface PermissionCallback {
    fun onResult(granted : Boolean)
}
