/*
 * Shows one video whose URL, title, image and autoplay flag live in the fragment's arguments, so
 * they are kept when the fragment is recreated. newInstance writes them through the argument
 * delegate. onViewCreated reads them back and hands them to the view model after registering this
 * fragment as its host. Picture-in-picture changes are passed on to the bound video view.
 */
package app.video

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.R
import app.binding.text.FragmentBindingDelegate
import app.databinding.VideoFragmentBinding as FragmentVideoBinding
import com.renvolia.templateapp.viewmodel.fragment.video.VideoFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class VideoFragment : BaseHiltFragment(R.layout.fragment_video), VideoFragmentVM.VideoFragmentView {

    private val viewModel: VideoFragmentVM by viewModels()
    private val binding by FragmentBindingDelegate<FragmentVideoBinding>()

    var videoUrl: String? by argument()
    var title: String? by argument()
    var imageUrl: String? by argument()
    var autoplay: Boolean? by argument()

    override fun onViewModelBound(vm: VideoFragmentVM) {
        binding.setViewModel(vm)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            binding.videoView.onEnterPictureInPicture()
        } else {
            binding.videoView.onExitPictureInPicture()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.host = this
        viewModel.loadVideo(videoUrl, title, imageUrl, autoplay)
    }

    companion object {

        /**
         * Sets each value on the new instance before it is attached, which is how the arguments
         * bundle gets filled. The non-null autoplay flag is stored as a Boolean entry.
         */
        fun newInstance(videoUrl: String?, title: String?, imageUrl: String?, autoplay: Boolean): VideoFragment {
            return VideoFragment().apply {
                this.videoUrl = videoUrl
                this.title = title
                this.imageUrl = imageUrl
                this.autoplay = autoplay
            }
        }
    }
}

// Keeps the property in the fragment's arguments bundle, keyed by the property name.
private inline fun <reified T> Fragment.argument(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Creates an empty bundle on first access, so reading a property that was never set
            // returns null instead of failing in requireArguments.
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll with a one-entry bundle overwrites any earlier value under the same key.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
