/*
 * Builds ShareSheet objects that hold the text to share and, for most kinds, an onShare analytics
 * callback. currentShare looks at the player's current source and service and at the schedule and
 * track repositories to pick one builder. It hands the result to a callback, sometimes only after
 * an asynchronous deep-link request. Each builder swaps case-sensitive #TOKEN# markers in a
 * localized template, then appends an optional @handle and a link.
 */
package app.navigation

import analytics.Event
import analytics2.Analytics2
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsManager.AnalyticsEvent2
import app.core.internal.StationManager
import app.lifecycle2.AppLifecycleManager
import app.player2.PlayerManager
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import deeplink.DeepLinkLauncher
import playback3.SourceType
import share.ShareSheet

/**
 * The result comes through callback rather than a return value because the stream and podcast
 * paths wait for DeepLinkLauncher to produce a link. A playing service that is neither an ODItem
 * nor an Episode gets null, and when the service itself is null the callback is never called.
 */
fun currentShare(
    strings: Languages.Language.Strings,
    callback: (ShareSheet?) -> Unit
) {
    // These values are read once, before any link request, and the stream branch decides between
    // show, track and station from them.
    val isStream = PlayerManager.currentSource?.getSourceType() == SourceType.IP
    val isTrack = TracksFeedRepo.getCurrentNowPlaying() != null
    val isShow = ScheduleFeedRepo.getCurrentShow() != null
    val playStoreUrl = StationManager.getPlayStoreUrl()

    if (isStream) {
        // The link falls back from the created url to the store URL and then to an empty string,
        // so a failed link still ends with the store address when one exists.
        DeepLinkLauncher.createCurrentStationLink { url ->
            callback(
                when {
                    // A show outranks a track, which outranks the station. The show is fetched
                    // again here, so if it has gone since isShow was computed, let yields null and
                    // the callback receives null.
                    isShow -> ScheduleFeedRepo.getCurrentShow()?.let {
                        showShare(
                            placeHolderText = strings.share_show_text ?: "",
                            showName = it.episodeTitle,
                            stationName = StationManager.getCurrentStation()?.name,
                            url = url ?: playStoreUrl ?: ""
                        )
                    }

                    isTrack -> TracksFeedRepo.getCurrentNowPlaying()?.let {
                        trackShare(
                            placeHolderText = strings.share_track_text ?: "",
                            nowPlayingTrackTitle = it.trackTitle,
                            nowPlayingTrackArtist = it.trackArtist,
                            stationName = StationManager.getCurrentStation()?.name,
                            twitterHandle = StationManager.getTwitterHandle(),
                            playStoreUrl = url ?: playStoreUrl ?: ""
                        )
                    }

                    else -> {
                        // With no current station this branch also yields null.
                        StationManager.getCurrentStation()?.let {
                            stationShare(
                                placeHolderText = strings.share_station_text ?: "",
                                stationName = it.name,
                                twitterHandle = StationManager.getTwitterHandle(),
                                playStoreUrl = url ?: playStoreUrl ?: ""
                            )
                        }
                    }
                }
            )
        }
    } else {
        val currentService = PlayerManager.currentService
        if (currentService != null) {

            // Episodes are shared with an empty url, so their text ends in a single trailing space
            // after the template.
            when (currentService) {
                is ODItem -> {
                    // For on-demand items the link falls back to the item's RSS link before the
                    // store URL.
                    DeepLinkLauncher.createItemLink(currentService) { deepLink ->
                        callback(
                            podcastShare(
                                placeHolderText = strings.share_podcast_text ?: "",
                                podcastName = currentService.title,
                                stationName = StationManager.getCurrentStation()?.name,
                                twitterHandle = StationManager.getTwitterHandle(),
                                podcastUrl = (deepLink ?: currentService.rssItem?.link ?: playStoreUrl
                                    ?: "")
                            )
                        )
                    }
                }
                is Episode -> callback(
                    showShare(
                        placeHolderText = strings.share_show_text ?: "",
                        showName = currentService.episodeTitle,
                        stationName = StationManager.getCurrentStation()?.name,
                        url = ""
                    )
                )
                else -> callback(null)
            }
        }
    }
}

fun stationShare(
    placeHolderText: String,
    stationName: String?,
    twitterHandle: String?,
    playStoreUrl: String
): ShareSheet {
    var text = placeHolderText
    // Kotlin's replace swaps every occurrence, and ignoreCase = false leaves a lower-case
    // #stationname# untouched.
    text = text.replace(
        "#STATIONNAME#", stationName ?: "",
        ignoreCase = false
    )
    val share =
        text + ((if (twitterHandle != null && twitterHandle.isNotEmpty()) " @$twitterHandle" else "") + " $playStoreUrl")

    // onShare runs only when ShareSheet invokes it, so the current activity class is read at share
    // time, not when the sheet is built.
    return ShareSheet(
        text = share,
        onShare = {
            AnalyticsManager.trackEvent(
                Analytics2.newEvent(
                    AnalyticsEvent2.STATION_SHARED,
                    AppLifecycleManager.getCurrentActivity()?.javaClass
                ).apply {
                    this.placeHolders[AnalyticsManager.PlaceholderName.STATION_NAME] = stationName ?: ""
                }
            )
        }
    )
}

/**
 * Markers are replaced one after another on the updated text, so a track title containing
 * #TRACKARTIST# or #STATIONNAME# has that marker substituted too.
 */
fun trackShare(
    placeHolderText: String,
    nowPlayingTrackTitle: String?,
    nowPlayingTrackArtist: String?,
    stationName: String?,
    twitterHandle: String?,
    playStoreUrl: String
): ShareSheet {
    var text = placeHolderText
    text = text.replace(
        "#TRACKTITLE#", nowPlayingTrackTitle ?: "",
        ignoreCase = false
    )
    text = text.replace(
        "#TRACKARTIST#", nowPlayingTrackArtist ?: "",
        ignoreCase = false
    )
    text = text.replace(
        "#STATIONNAME#", stationName ?: "",
        ignoreCase = false
    )
    val share =
        text + ((if (twitterHandle != null && twitterHandle.isNotEmpty()) " @$twitterHandle" else "") + " $playStoreUrl")

    return ShareSheet(
        text = share,
        onShare = {
            AnalyticsManager.trackEvent(
                Analytics2.newEvent(
                    AnalyticsEvent2.TRACK_SHARED,
                    AppLifecycleManager.getCurrentActivity()?.javaClass
                ).apply {
                    // The event carries only the station name, not the track title or artist.
                    this.placeHolders[AnalyticsManager.PlaceholderName.STATION_NAME] = stationName ?: ""
                }
            )
        }
    )
}

/**
 * Adds no handle and attaches no onShare callback, so sharing a show records no analytics event
 * here.
 */
fun showShare(
    placeHolderText: String,
    showName: String?,
    stationName: String?,
    url: String
): ShareSheet {
    var text = placeHolderText
    text = text.replace(
        "#SHOWNAME#", showName ?: "",
        ignoreCase = false
    )
    text = text.replace(
        "#STATIONNAME#", stationName ?: "",
        ignoreCase = false
    )
    val share = "$text $url"
    return ShareSheet(text = share)
}

/**
 * The event is built with the Event constructor instead of Analytics2.newEvent, so no activity
 * class is attached, and it records the podcast title rather than the station name.
 */
fun podcastShare(
    placeHolderText: String,
    podcastName: String?,
    stationName: String?,
    twitterHandle: String?,
    podcastUrl: String
): ShareSheet {
    var text = placeHolderText
    text = text.replace(
        "#PODCASTNAME#", podcastName ?: "",
        ignoreCase = false
    )
    text = text.replace(
        "#STATIONNAME#", stationName ?: "",
        ignoreCase = false
    )
    val share =
        text + ((if (twitterHandle != null && twitterHandle.isNotEmpty()) " @$twitterHandle" else "") + " $podcastUrl")
    return ShareSheet(
        text = share,
        onShare = {
            AnalyticsManager.trackEvent(
                Event(AnalyticsEvent2.PODCAST_ITEM_SHARED).apply {
                    this.placeHolders[AnalyticsManager.PlaceholderName.PODCAST_TITLE] = podcastName ?: ""
                }
            )
        }
    )
}

/**
 * Takes the title as its first parameter, unlike the other builders. The station marker is
 * replaced before the title marker, so a title containing #STATIONNAME# keeps that marker as
 * literal text.
 */
fun articleShare(
    articleTitle: String?,
    placeHolderText: String,
    stationName: String?,
    twitterHandle: String?,
    link: String
): ShareSheet {
    var text = placeHolderText
    text = text.replace("#STATIONNAME#", stationName ?: "", false)
    text = text.replace("#ARTICLETITLE#", articleTitle ?: "", false)

    return ShareSheet(
        text = text + (if (twitterHandle != null && twitterHandle.isNotEmpty()) " @$twitterHandle" else "") + " $link",
        onShare = {
            AnalyticsManager.trackEvent(
                Analytics2.newEvent(
                    AnalyticsEvent2.ARTICLE_ITEM_SHARE,
                    AppLifecycleManager.getCurrentActivity()?.javaClass
                ).apply {
                    this.placeHolders[AnalyticsManager.PlaceholderName.ARTICLE_TITLE] = articleTitle ?: ""
                }
            )
        }
    )
}

/**
 * Produces "title url" with no template or handle, and the raw title is also the WEBSITE_TITLE
 * analytics value.
 */
fun webPageShare(title: String, url: String): ShareSheet {
    return ShareSheet(
        text = "$title $url",
        onShare = {
            AnalyticsManager.trackEvent(
                Analytics2.newEvent(
                    AnalyticsEvent2.WEB_PAGE_SHARED,
                    AppLifecycleManager.getCurrentActivity()?.javaClass
                ).apply {
                    this.placeHolders[AnalyticsManager.PlaceholderName.WEBSITE_TITLE] = title
                }
            )
        }
    )
}

/**
 * Same text shape as webPageShare; only the event type and the SOCIAL_TITLE placeholder differ.
 */
fun socialShare(title: String, url: String): ShareSheet {
    return ShareSheet(
        text = "$title $url",
        onShare = {
            AnalyticsManager.trackEvent(
                Analytics2.newEvent(
                    AnalyticsEvent2.SOCIAL_ITEM_SHARED,
                    AppLifecycleManager.getCurrentActivity()?.javaClass
                ).apply {
                    this.placeHolders[AnalyticsManager.PlaceholderName.SOCIAL_TITLE] = title
                }
            )
        }
    )
}
