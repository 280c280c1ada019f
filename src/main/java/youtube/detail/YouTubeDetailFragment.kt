/*
 * Shows a YouTube video detail screen whose state and playback live in a view model that is bound
 * into the layout. newInstance writes the three string ids into the fragment arguments, and
 * onViewCreated reads them back to load the video, together with the host's source info and an API
 * key resource. Lifecycle callbacks drive the view model, with play on resume and a reset on
 * pause. Playback and chrome changes go out through the host's DetailListener when the host
 * implements it.
 */
package youtube.detail

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import analytics.Event
import analytics.EventListener2
import app.analytics.PlaybackFragment
import app.binding.text.FragmentBindingDelegate
import app.core.internal.FragmentHelper
import app.core.internal.ViewModelDelegate
import app.generated.R
import app.log.logDebug
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.YouTubeDetailFragmentBinding as FragmentYouTubeDetailBinding
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM
import kotlin.LazyThreadSafetyMode.NONE

class YouTubeDetailFragment : LayoutFragment(R.layout.fragment_you_tube_detail), YouTubeDetailFragmentVM.YouTubeDetailView,
EventListener2, PlaybackFragment {
    /**
     * Set in onAttach only when the host context is a DetailListener; otherwise it stays null and
     * every listener call here does nothing.
     */
    private var listener: DetailListener? = null

    /**
     * Makes this fragment the owner whose store holds the view model, resolved lazily without
     * locking.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(NONE) { this }
    /**
     * Store, factory and extras all come from that owner; an owner that is not a
     * HasDefaultViewModelProviderFactory falls back to this fragment's default factory and empty
     * extras.
     */
    private val viewModel: YouTubeDetailFragmentVM by ViewModelDelegate(this,
        YouTubeDetailFragmentVM::class, { FragmentHelper.storeOwner(viewModelOwner).viewModelStore },
        { (FragmentHelper.storeOwner(viewModelOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (FragmentHelper.storeOwner(viewModelOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty })

    private val binding: FragmentYouTubeDetailBinding by FragmentBindingDelegate()

    // SAVED STATE
    private var featureId by FeatureIdArgDelegate(this)
    /**
     * Each id lives in the arguments Bundle under its property name, so it outlives recreation of
     * the fragment instance.
     */
    private var feedId by FeedIdArgDelegate(this)
    private var id by IdArgDelegate(this)
    // SAVED STATE END

    companion object Factory {
        // These extension setters let the companion write the private delegated properties of a
        // new instance.
        private fun YouTubeDetailFragment.initFeatureId(fi: String?) {
            featureId = fi
        }
        private fun YouTubeDetailFragment.initFeedId(fi: String?) {
            feedId = fi
        }
        private fun YouTubeDetailFragment.initId(fi: String?) {
            id = fi
        }
        // Ids go into the arguments before the fragment is attached; a null id is stored and later
        // read back as null.
        fun newInstance(featureId: String?, feedId: String?, id: String?) =
            YouTubeDetailFragment().apply {
                initFeatureId(featureId)
                initFeedId(feedId)
                initId(id)
            }
    }

    override fun onViewModelBound(vm: YouTubeDetailFragmentVM) {
        binding.setViewModel(vm)
    }

    /**
     * Enabling playback is passed to the view model as full-screen mode.
     */
    fun setPlaybackEnabled(enabled: Boolean) {
        viewModel.setFullScreen(enabled)
    }

    // PlaybackFragment
    override fun hideChrome() {
        // Hiding the chrome calls onDetailShown, and showing it calls onDetailHidden.
        listener?.onDetailShown()
    }

    override fun showChrome() {
        listener?.onDetailHidden()
    }

    override fun isPlayerVisible(): Boolean {
        // A parent that is a ChildBackHandler decides, with true as the interface default; any
        // other parent, or none, gives false.
        return (parentFragment as? ChildBackHandler)?.handleChildBack(this) ?: false
    }
    // PlaybackFragment END

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as DetailListener
        } catch (e: ClassCastException) {
            // A host without DetailListener is only logged, not rejected.
            logDebug(context.javaClass.simpleName + " must implement " + DetailListener::class.java.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing resets the view model state, and onResume calls play again on each return to the
        // foreground.
        viewModel.resetState()
    }

    override fun onResume() {
        super.onResume()
        viewModel.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.host = this            // View model holds the host
        // onAttach has already run, so listener and its sourceInfo are set when the host provides
        // them.
        viewModel.loadVideo(featureId, feedId, id, listener?.sourceInfo, resources.getString(R.string.you_tube_api_key))
        binding.setFragment(childFragmentManager)
    }
    override fun updatePlaying(playing: Boolean) {
        // The playing flag is forwarded to the host as player visibility.
        listener?.setPlayerVisible(playing)
    }
    override fun onEvent(event: Event) {
        // Fills the video title placeholder of each event with the view model's itemId.
        event.placeHolders[Event.PlaceHolderName.YOUTUBE_VIDEO_TITLE] = viewModel.itemId
    }
    override fun isFinishing(): Boolean {
        // True whenever the current orientation is landscape, false otherwise.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
