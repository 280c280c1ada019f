/*
 * Describes one permission request: the activity host, the permission names, optional explanation
 * texts and an optional result callback. Two requests are equal only when all four fields are
 * equal, and hashCode folds the same fields so it matches equals.
 */
package permissions.request

import app.lifecycle4.ActivityHost

class PermissionRequest(
        val appLifecycleManager: ActivityHost,
        val permissions: List<String> ,
        val permissionsRational: PermissionTexts?,
        val callback: PermissionCallback?
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionRequest) return false

        if (appLifecycleManager != other.appLifecycleManager) return false
        if (permissions != other.permissions) return false
        if (permissionsRational != other.permissionsRational) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Null optional fields add 0 before the next multiply by 31.
        var result = appLifecycleManager.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + (permissionsRational?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AIMPermissionRequest(appLifecycleManager=$appLifecycleManager, permissions=$permissions, permissionsRational=$permissionsRational, callback=$callback)"
    }


}
