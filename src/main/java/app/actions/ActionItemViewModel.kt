/*
 * Holds one row's values for its binding and passes taps up. bind fills the row, and
 * onActionClicked sends the bound action to the host.
 */
package app.actions

import app.livedata.HostedViewModel
import banner.BannerAction
import com.renvolia.templateapp.core.styles.Styles

/**
 * One row of an action sheet: the banner action it offers, drawn in the station's style and tint.
 * A tap hands the action to the host (the sheet's adapter).
 */
class ActionItemViewModel : HostedViewModel<ActionItemViewModel.Listener>() {

    interface Listener : HostedViewModel.ViewModelHost<ActionItemViewModel> {
        fun onActionClick(action: BannerAction)
    }

    var style: Styles.Style? = null
        private set

    var tintColor: Int? = null
        private set

    var banner: BannerAction? = null
        private set

    /**
     * Each call overwrites all three values together, so a row that is bound again keeps nothing
     * from its earlier action.
     */
    fun bind(style: Styles.Style?, tintColor: Int?, action: BannerAction) {
        this.style = style
        this.tintColor = tintColor
        this.banner = action
    }

    /**
     * Does nothing before bind or without a host.
     */
    fun onActionClicked() {
        banner?.let { host?.onActionClick(it) }
    }
}
