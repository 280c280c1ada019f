package tvui

import app.lifecycle4.ActivityHost
import com.renvolia.framework.tv.view.view.AIMTVSearchBar
import permissions.request.PermissionTexts

/**
 * Wire permission + voice search callbacks for a TV search bar.
 */
fun AIMTVSearchBar.bindSearch(
    activityResult: ActivityHost?,
    permissionTexts: PermissionTexts?,
    callbacks: SearchBarCallbacks?
) {
    // All three are required; if any is null nothing is wired and the bar stays unbound.
    if (activityResult == null || permissionTexts == null || callbacks == null) return
    attachLifecycle(activityResult, permissionTexts, callbacks)
}
