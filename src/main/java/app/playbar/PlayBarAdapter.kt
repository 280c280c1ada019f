package app.playbar

import app.shell.TransitionProvider
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.playbar.PlayBarItemVM

/**
 * The play bar carousel's adapter; so far only the callback its items report taps through.
 */
class PlayBarAdapter {

    interface PlayBarCallback {
        /** An entry of the carousel was tapped. */
        fun onItemClick(vm: PlayBarItemVM)

        /** A station entry asked to be opened, animating from the given views. */
        fun onStationClick(station: Startup.Station, transitionProvider: TransitionProvider)
    }
}
