/*
 * Exposes player controls by delegating to a PlayerViewModel it creates. Play/pause, previous and
 * next go straight to that repository, and onCleared clears the repository along with this view
 * model.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import playback.PlayerViewModel

open class FlagViewModel : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    /**
     * The repository is created per instance, so clearing it in onCleared affects only this view
     * model's player state holder.
     */
    val repository = PlayerViewModel()

    //------------------------------------------------------------------------------
    // OBSERVABLES
    //------------------------------------------------------------------------------

    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()

    //------------------------------------------------------------------------------
    // REFRESH
    //------------------------------------------------------------------------------

    fun refresh() {

    }

    //------------------------------------------------------------------------------
    // RETRY
    //------------------------------------------------------------------------------

    fun retry() {

    }

    //------------------------------------------------------------------------------
    // CLEARING
    //------------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        // onCleared is forwarded to the repository since it was created here.
        repository.onCleared()
    }

    fun clearError() {

    }

    //------------------------------------------------------------------------------
    // PLAYER CONTROLS
    //------------------------------------------------------------------------------

    fun playOrPause() = repository.serviceState.playOrRetry()

    /**
     * Each control returns whatever the repository call returns, so callers see its result type
     * unchanged.
     */
    fun prev() = repository.skipPrevious()

    fun next() = repository.skipNext()
}
