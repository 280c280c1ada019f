/*
 * Forwards three player LiveData values from its own PlayerViewModel to the attached host's
 * callbacks. Playing state goes to onSuccess, can-go-next to onProgress and can-go-previous to
 * onFailure. The observers are attached with observeForever in init and removed in onCleared, so
 * they last exactly as long as this view model.
 */
package viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import playback.PlayerViewModel

open class ControlViewModel : HostedViewModel<ControlViewModel.Callbacks>() {
    /**
     * When no host is attached the value is dropped rather than queued.
     */
    private fun dispatchSuccess(viewModel: ControlViewModel, value: Boolean) {
        viewModel.host?.onSuccess(value)
    }

    private fun dispatchProgress(viewModel: ControlViewModel, value: Boolean) {
        viewModel.host?.onProgress(value)
    }

    private fun dispatchFailure(viewModel: ControlViewModel, value: Boolean) {
        viewModel.host?.onFailure(value)
    }

    /**
     * Each instance creates its own repository, which is why onCleared clears it too.
     */
    val repository = PlayerViewModel()

    //------------------------------------------------------------------------------
    // OBSERVABLES
    //------------------------------------------------------------------------------

    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()

    //------------------------------------------------------------------------------
    // observer callbacks (stored to unsubscribe later)
    //------------------------------------------------------------------------------

    private val isPlayingObserver = Observer<Boolean> { result ->
        dispatchSuccess(this, result)
    }

    private val canGoNextObserver = Observer<Boolean> { value ->
        dispatchProgress(this, value)
    }

    private val canGoPreviousObserver = Observer<Boolean> { value ->
        dispatchFailure(this,value)
    }

    init {
        // observeForever ignores lifecycles, so these registrations stay active until the matching
        // removeObserver calls in onCleared. Until then the repository's LiveData keeps this view
        // model reachable.
        repository.canGoNext.observeForever(canGoNextObserver)
        repository.canGoPrevious.observeForever(canGoPreviousObserver)
        repository.serviceState.isPlaying.observeForever(isPlayingObserver)
    }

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
        // Each observer registered in init is removed here using the same stored instance, since
        // removeObserver matches the exact observer object.
        super.onCleared()
        repository.canGoNext.removeObserver(canGoNextObserver)
        repository.canGoPrevious.removeObserver(canGoPreviousObserver)
        repository.serviceState.isPlaying.removeObserver(isPlayingObserver)
        repository.onCleared()
    }

    /**
     * Each method gets the latest Boolean of its mapped player value. That includes a value
     * already set when init registers, which LiveData delivers at once.
     */
    interface Callbacks : HostedViewModel.ViewModelHost<FlagViewModel> {

        fun onSuccess(value: Boolean)
        fun onProgress(value: Boolean)
        fun onFailure(value: Boolean)

    }
}
