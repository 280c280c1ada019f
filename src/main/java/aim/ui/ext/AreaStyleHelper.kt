package aim.ui.ext

import disposable.DisposableHost

/**
 * Disposable so bindings can register cleanup tied to this helper.
 */
interface AreaStyleHelper : DisposableHost {
    fun onNavigationClick()
}
