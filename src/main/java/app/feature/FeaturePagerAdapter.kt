/*
 * Turns each startup feature into one page of a ViewPager2, so the page count equals the number of
 * features. createFragment picks the fragment class from the feature type at that position.
 * On-demand features choose between a channel list, a single-feed page and a default page,
 * depending on their feeds. YouTube, RSS and on-demand pages receive the feature id, and any type
 * not matched falls back to the home fragment.
 */
package app.feature

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.contacts.ui.ContactsFragment
import app.evmetra.EvmeTraFragment
import app.home2.fragment.Home2Fragment
import app.newsfeed.NewsFeedFragment
import app.ondemand.channels.OnDemandChannelsFragment
import app.otherapps.OtherAppsFragment
import app.recordmessage.RecordMessageFragment
import app.sleeptimer.ui.SleepTimerFragment
import app.stations.StationsFragment
import app.tracks.TracksFragment
import app.util.isIntGreaterThan
import com.renvolia.templateapp.core.startup.Startup
import ondemand.ui.OnDemandFragment
import social2.SocialFragment
import youtube.YouTubeFragment

/**
 * Feature pager adapter
 *
 * Pager adapter for features
 *
 * @param frag fragment containing the pager adapter
 * @param features features
 */
class FeaturePagerAdapter(frag: Fragment, private val features: List<Startup.Station.Feature>) : FragmentStateAdapter(frag) {

    /**
     * Get item count
     */
    override fun getItemCount() = features.size

    /**
     * Create fragment
     */
    override fun createFragment(position: Int): Fragment = when (features[position].type) {
        Startup.FeatureType.HOME2 -> Home2Fragment()
        Startup.FeatureType.ON_DEMAND -> {
            val feeds = features?.get(position)?.feeds
            // Branches are tried in order. A non-null feed list passing isIntGreaterThan(1) opens
            // the channel list for the feature id. Exactly one feed opens OnDemandFragment with
            // that feed's id. Null feeds, or any other size, fall through to a plain
            // OnDemandFragment.
            when {
                feeds != null && feeds.size.isIntGreaterThan(1) -> OnDemandChannelsFragment.Factory.newInstance(features[position].id)
                feeds?.size == 1 -> OnDemandFragment.factory.newInstance(features[position].id, features[position]?.feeds?.firstOrNull()?.id)
                else -> OnDemandFragment()
            }
        }
        Startup.FeatureType.STATIONS -> StationsFragment()
        Startup.FeatureType.RECORD_AUDIO -> RecordMessageFragment()
        Startup.FeatureType.FAVOURITES -> EvmeTraFragment()
        Startup.FeatureType.CONTACT -> ContactsFragment()
        Startup.FeatureType.OTHER_APPS -> OtherAppsFragment()
        Startup.FeatureType.SLEEP_TIMER -> SleepTimerFragment()
        Startup.FeatureType.SOCIAL -> SocialFragment()
        Startup.FeatureType.TRACK -> TracksFragment()
        Startup.FeatureType.YOUTUBE -> YouTubeFragment.newInstance(features[position].id)
        // The RSS page gets the first feed's id, or null when feeds is null or empty.
        Startup.FeatureType.RSS -> NewsFeedFragment.newInstance(features[position].id, features[position].feeds?.firstOrNull()?.id)
        else -> Home2Fragment()
    }

    /**
     * Release
     */
    fun release() {

    }
}
