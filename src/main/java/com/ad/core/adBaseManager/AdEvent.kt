/*
 * Models ad events as a type, an optional ad and optional extra data. Event types fall into player
 * states, playback positions and other notices, and each carries a string value. States and
 * positions can map themselves to tracking event types, and positions also give the fraction of
 * playback at which they fire.
 */
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Tracking

interface AdEvent {
    sealed class Type(val value: String) {
        // Standard state
        sealed class State(value: String) : Type(value) {
            object Unknown : State("unknown")

            object FirstAdWillInitialize : State("first_ad_will_initialize")

            object Initialized : State("initialized")

            object PreparingForPlay : State("preparing_for_play")

            object ReadyForPlay : State("ready_for_play")

            object WillStartBuffering : State("will_start_buffering")

            object DidFinishBuffering : State("did_finish_buffering")

            object DidStartPlaying : State("did_start_playing")

            object DidResumePlaying : State("did_resume_playing")

            object DidPausePlaying : State("did_pause_playing")

            object DidFinishPlaying : State("did_finish_playing")

            object Completed : State("completed")

            object AllAdsCompleted : State("all_ads_completed")

            object DidSkip : State("did_skip")

            object NotUsed : State("not_used")

            object PlaybackError : State("error")

            object AdUpdated : State("ad_updated")

            /**
             * Only skip, not-used, pause and resume have tracking counterparts; every other state
             * returns null, so callers must handle a missing mapping.
             */
            internal fun toTrackingEvent(): Tracking.EventType? = when (this) {
                is DidSkip -> Tracking.EventType.SKIP
                is NotUsed -> Tracking.EventType.NOT_USED
                is DidPausePlaying -> Tracking.EventType.PAUSE
                is DidResumePlaying -> Tracking.EventType.RESUME
                else -> null
            }
        }

        sealed class Position(value: String) : Type(value) {

            object Loaded : Position("loaded")

            object Start : Position("start")

            object FirstQuartile : Position("first_quartile")

            object Midpoint : Position("mid_point")

            object ThirdQuartile : Position("third_quartile")

            object Complete : Position("complete")

            /**
             * The one position that is not a singleton: each instance holds its own fire point,
             * and all instances share the value "progress".
             */
            data class Progress(val position: Double) : Position("progress")

            internal fun toTrackingEvent(): Tracking.EventType = when (this) {
                is Loaded -> Tracking.EventType.LOADED
                is Start -> Tracking.EventType.START
                is FirstQuartile -> Tracking.EventType.FIRST_QUARTILE
                is Midpoint -> Tracking.EventType.MIDPOINT
                is ThirdQuartile -> Tracking.EventType.THIRD_QUARTILE
                is Complete -> Tracking.EventType.COMPLETE
                is Progress -> Tracking.EventType.PROGRESS
            }

            /**
             * Returns the playback fraction at which the position fires, from 0.0 for Start to 1.0
             * for Complete; Loaded's -1.0 sits below every such fraction, and Progress returns its
             * stored position unchanged.
             */
            internal fun whenToFire(): Double = when (this) {
                Loaded -> -1.0
                Start -> 0.0
                FirstQuartile -> 0.25
                Midpoint -> 0.5
                ThirdQuartile -> 0.75
                Complete -> 1.0
                is Progress -> position
            }

            companion object {
                /**
                 * Lists the six fixed positions in playback order; Progress is left out because it
                 * has no fixed fire point.
                 */
                fun defaultPositions(): List<Position> = listOf(
                    Loaded,
                    Start,
                    FirstQuartile,
                    Midpoint,
                    ThirdQuartile,
                    Complete
                )
            }

            /**
             * True for every fixed position and false only for Progress, matching which positions
             * defaultPositions returns.
             */
            internal fun isDefault(): Boolean {
                return when (this) {
                    is Progress -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
            }
        }

        sealed class Other(value: String) : Type(value) {
            object Prepare : Other("prepare")
            object VolumeChanged : Other("volume_changed")
            object Log : Other("log")
            /**
             * Shares the string "error" with State.PlaybackError, so the value alone does not tell
             * the two apart.
             */
            object Error : Other("error")
            object EmptyAd : Other("no_ad")
            object AdAdded : Other("ad_added")
            object AdRemoved : Other("ad_removed")
        }
    }

    /**
     * Only type is non-null; ad and extraAdData may both be absent, so readers must null-check
     * them.
     */
    val type: Type
    val ad: AdData?
    val extraAdData: Map<String, Any>?

    enum class ExtraAdDataKeys( val rawValue: String) {
        EVENT_DELAY_KEY("event_delay"),
        EVENT_VOLUME_KEY("event_volume"),
        EVENT_NO_AD_URL_KEY("event_no_ad_url")
    }
}
