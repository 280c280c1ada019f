/*
 * Connects the schedule screen to its toolbar view model. load registers a private relay as the
 * toolbar's host and sets the title; the relay forwards the toolbar's player-changed and back
 * events to whichever ScheduleListener is set at that moment. Before setListener is called, or
 * after it is given null, those events are dropped.
 */
package schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.internal.LazyViewModel
import app.livedata.BaseViewModel
import app.navigation.BlankPageNavigator
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM

/**
 * Toolbar of the schedule screen: shows the title of the schedule feature its navigator was
 * opened with, and hands the toolbar's player and back events on to the screen's listener.
 */
class ScheduleViewModel : BaseViewModel() {

    interface ScheduleListener {
        fun onToolbarPlayerChanged()
        fun onBackPressed()
    }

    val toolbarViewModel by LazyViewModel(this, ToolbarViewVM::class)

    /** The screen's app bar stays flat while loading; the toolbar title loads at once in [load]. */
    val loadingLiveData: LiveData<Boolean> = MutableLiveData(false)

    private var listener: ScheduleListener? = null

    /**
     * Kept in a field so every load call hands the toolbar the same relay instance.
     */
    private val toolbarListener = object : ToolbarViewVM.ToolbarListener {
        override fun onPlayerChanged() {
            listener?.onToolbarPlayerChanged()
        }

        override fun onBackPressed() {
            listener?.onBackPressed()
        }
    }

    fun setListener(listener: ScheduleListener?) {
        this.listener = listener
    }

    /** The screen opens its navigator first, so the title is that of the feature it shows. */
    fun load() {
        toolbarViewModel.setHost(toolbarListener)
        toolbarViewModel.showTitle(BlankPageNavigator.feature?.title)
    }
}
