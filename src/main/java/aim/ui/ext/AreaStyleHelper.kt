package aim.ui.ext

import app.disposable.Disposable

/**
 * Disposable so bindings can register cleanup tied to this helper.
 */
interface AreaStyleHelper : Disposable {
    fun onNavigationClick()
}
