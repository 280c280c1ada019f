/*
 * A container page that turns a feature id into its first feed's id and nests a
 * YouTubeFeedFragment for them. The host activity is optional and is only used to hide the
 * keyboard.
 */
package webfeed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.internal.StationManager
import app.generated.R
import app.log.logDebug
import app.youtube.feed.YouTubeFeedFragment

/**
 * Page of a video feed feature: it shows the feature's first feed in a YouTubeFeedFragment. The
 * host hides the keyboard first, as the page is also opened from search results.
 */
class WebFeedFragment : Fragment(R.layout.fragment_web_feed) {

    companion object {
        private const val FEATURE_ID = "feature_id"

        /**
         * The feature id travels in the arguments Bundle, which is kept when the fragment is
         * recreated; a null id is stored as null.
         */
        fun newInstance(featureId: String?): WebFeedFragment =
            WebFeedFragment().apply { arguments = bundleOf(FEATURE_ID to featureId) }
    }

    private var host: AppSettingsHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: a context that isn't an AppSettingsHost leaves host null, and the page then
        // skips hiding the keyboard.
        host = context as? AppSettingsHost
        if (host == null) logDebug(this, "${context.javaClass.simpleName} must implement ${AppSettingsHost::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, recreations included; the child transaction below runs only
        // on the first.
        host?.hideSoftKeyboard()
        // The child is added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            val featureId = arguments?.getString(FEATURE_ID)
            // Null when the id is null, the feature isn't found, or it has no feeds; the child
            // then gets a null feedId.
            val feedId = featureId?.let { StationManager.getFeatureById(it) }?.feeds?.firstOrNull()?.id
            // replace rather than add, so the container holds only this child.
            childFragmentManager.beginTransaction()
                .replace(R.id.webFeedContainer, YouTubeFeedFragment.newInstance(featureId, feedId))
                .commit()
        }
    }
}
