/*
 * Base view model that holds one Disposable2 and disposes it when cleared; its search bar
 * callbacks do nothing.
 */
package viewmodels

import app.lifecycle4.ActivityHost
import app.livedata.BaseViewModel
import permissions.request.PermissionTexts
import tvui.SearchBarCallbacks
import disposable.Disposable2

open class DisposableViewModel : BaseViewModel(), SearchBarCallbacks {

    /**
     * Only the latest disposer passed to addDisposable is kept. onCleared disposes whichever one
     * is held at that point.
     */
    private var disposable: Disposable2? = null
    var preferences: PermissionTexts? = null
        private set
    var session: ActivityHost? = null
        private set

    var isActive = false
        private set

    override fun onSearchQueryChange(searchText: String?) {

    }

    override fun addDisposable(disposer: Disposable2) {
        this.disposable = disposer
    }

    override fun onSearchQuerySubmit(searchText: String?) {

    }

    override fun onKeyboardDismiss(searchText: String?) {

    }

    override fun onCleared() {
        super.onCleared()

        // The field is reset to null after disposing so this view model no longer references the
        // disposer.
        disposable?.dispose()
        disposable = null
        session = null
    }

}
