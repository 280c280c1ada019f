/*
 * Shows one news gallery item and hands its identifiers to a NewsGalleryItemFragmentVM. The four
 * ids live in the fragment's arguments Bundle through the argument delegate, so newInstance only
 * sets properties and the values come back after the system recreates the fragment. onAttach takes
 * the host from the attaching context, and onViewCreated gives the view model this fragment, the
 * ids and the host's PageNavigator2.
 */
package app.news.gallery

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.PlaybackFragment
import app.binding.text.FragmentBindingDelegate
import app.core.internal.viewModels
import app.databinding.NewsGalleryItemBinding as FragmentNewsGalleryItemBinding
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import com.renvolia.templateapp.viewmodel.fragment.news.gallery.NewsGalleryItemFragmentVM
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NewsGalleryItemFragment :
    BaseNewsGalleryItemFragment(LayoutIds.fragment_news_gallery_item),
    NewsGalleryItemFragmentVM.Navigator, PlaybackFragment {

    private val binding by FragmentBindingDelegate<FragmentNewsGalleryItemBinding>()

    /**
     * Each delegate stores under its own property name, e.g. feedId under the key "feedId".
     */
    private var featureId: String? by argument<String>()
    private var feedId: String? by argument<String>()
    private var newsItemId: String? by argument<String>()
    private var mediaGroupItemId: String? by argument<String>()

    private var host: NewsGalleryHost? = null

    private val viewModel: NewsGalleryItemFragmentVM by viewModels()

    override fun onViewModelBound(viewModel: NewsGalleryItemFragmentVM) {
        binding.vm = viewModel
    }

    /**
     * When the context does not implement NewsGalleryHost, only a debug line is logged and host
     * stays null, so setup receives a null navigator.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            host = context as NewsGalleryHost
        } catch (e: ClassCastException) {
            LogUtils.logDebug(
                this,
                context.javaClass.simpleName + " must implement "
                        + NewsGalleryHost::class.java.simpleName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            setHost(this@NewsGalleryItemFragment)
            setup(featureId, feedId, newsItemId, mediaGroupItemId, this@NewsGalleryItemFragment.host?.getNavigator())
        }
    }

    companion object Factory {

        fun newInstance(
            featureId: String?,
            feedId: String?,
            newsItemId: String?,
            mediaGroupItemId: String?
        ): NewsGalleryItemFragment {
            return NewsGalleryItemFragment().apply {
                this.featureId = featureId
                this.feedId = feedId
                this.newsItemId = newsItemId
                this.mediaGroupItemId = mediaGroupItemId
            }
        }
    }
}

// Stores the value in the fragment's arguments under the property's name
private inline fun <reified T> Fragment.argument(): ReadWriteProperty<Fragment, T?> =
    object : ReadWriteProperty<Fragment, T?> {
        // Creating an empty Bundle first keeps requireArguments from throwing on a fragment made
        // without arguments; an unset key reads back as null.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
            if (arguments == null) {
                arguments = Bundle()
            }
            return requireArguments().get(property.name) as T?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            if (arguments == null) {
                arguments = Bundle()
            }
            // bundleOf with a single pair adds or replaces just this key, leaving the other stored
            // arguments untouched.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }
