package com.renvolia.templateapp.viewmodel.view.toolbar

import androidx.lifecycle.MutableLiveData

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.LiveIndicatorVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.cast3.LiveStatusVM
import login.LoginManager
import playback3.PlayerController
import app.theme.ColorCode
import aim.ui.ext.AreaStyleHelper

class ToolbarViewVM :
    HostedViewModel<ToolbarViewVM.ToolbarListener>() {

    /** The UI state of the view */
    val titleData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the disposable handed over by the lifecycle callbacks, and it is released on the next
     * activation.
     */
    private var disposer: Disposable? = null
    private val visibilityData: MutableLiveData<Boolean> = MutableLiveData()
    val searchVisible: MutableLiveData<Boolean>
        get() = visibilityData
    /**
     * This is a live status view model, and bindPlayer on it attaches the controller.
     */
    val playerController by LazyViewModel(this, LiveStatusVM::class)
    val liveIndicatorVM by LazyViewModel(this, LiveIndicatorVM::class)
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    lateinit var player: PlayerController

    override fun onActivated() {
        super.onActivated()

        liveIndicatorVM.onActivated()
        // Any disposable attached before this activation is disposed and dropped, so at most one
        // is held at a time.
        disposer?.dispose()
        disposer = null
    }

    override fun onCleared() {
        super.onCleared()
        // After clearing, the callbacks become null, so later back clicks and disposer hand-offs
        // are no longer routed here.
        lifecycleCallbacks = null
        disposer?.dispose()
        disposer = null
    }

    /**
     * Bind the live indicator
     */
    private fun bindLiveIndicator() {

        // Refresh the live indicator
        liveIndicatorVM.refreshOnDemand()

        // Forward clicks on the live indicator to the host
        liveIndicatorVM.host = object : LiveIndicatorVM.Host {
            override fun showLiveIndicator() {
                host?.onLiveIndicatorClicked()
            }
        }
    }

    /**
     * Attach the player
     * [aController] the player controller
     */
    private fun applyPlayer(aController: PlayerController) {
        // The host is told only after the binding, so it sees the new player when it reacts.
        playerController.attachPlayer(aController)
        host?.onPlayerChanged()
    }


    /**
     * Show the title and the live indicator
     */
    fun showTitle(aTitle: String?) {

        // Apply the title
        titleData.setValue(aTitle)

        // Attach to the player
        applyPlayer(player)

        // The live indicator
        bindLiveIndicator()

        // Attach the view model
        host?.onViewModelAttached(this)
    }

    /**
     * Handles the clicking of the search item
     */
    fun onSearchPressed() {

        // Ask for a login instead when the user is not logged in and downloads are locked
        if (!LoginManager.isLoggedIn()) {
            // Search is blocked only when the user is logged out and downloads are locked for
            // them; otherwise the host is asked to search.
            if (StationManager.isDownloadsLockedForUser()) {
                LoginManager.setLoading(false)
                return
            }
        }

        host?.onSearchRequested()
    }

    /**
     * Interface for the hosting of the view model
     */
    interface ToolbarListener :
        HostedViewModel.ViewModelHost<ToolbarViewVM> {

        /**
         * Called when the search menu option is pressed
         */
        fun onSearchRequested() {}

        /**
         * Called when the player changes
         */
        fun onPlayerChanged()

        /**
         * Called when the live indicator is clicked
         */
        fun onLiveIndicatorClicked() {}

        /**
         * Called once the title has been shown
         */
        fun onViewModelAttached(vm: ToolbarViewVM) {}

        fun onBackPressed()
    }

    /**
     * Set the toolbar title
     */
    fun setTitle(aTitle: String?) {
        titleData.setValue(aTitle)
    }

    /**
     * Set the search visible
     */
    fun setSearchVisible(visible: Boolean) {
        visibilityData.setValue(visible)
    }

    /** Property to hold our optional lifecycle callback */
    var lifecycleCallbacks: AreaStyleHelper? = object :
        AreaStyleHelper {
            override fun addDisposable(disposer: Disposable) {
                this@ToolbarViewVM.disposer = disposer
            }

            override fun onNavigationClick() {
                host?.onBackPressed()
            }
        }
        private set
}
