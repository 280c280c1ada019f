/*
 * Calls clearDown on each feed repository in a fixed order. Nothing catches errors, so an
 * exception from one repository stops the calls after it.
 */
package cleanup

import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo

/**
 * Clears down the core content feeds (news, on demand, social, tracks, YouTube) when the app's
 * resources are released.
 */
object CoreCleaner {
    fun clear() {
        NewsFeedRepo.clearDown()
        ODFeedRepo.clearDown()
        SocialFeedRepo.clearDown()
        TracksFeedRepo.clearDown()
        YouTubeFeedRepo.clearDown()
    }
}
