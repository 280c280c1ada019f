/*
 * Forwards named analytics events to the AT Internet tracker, turning page views into screen views
 * and stream or podcast events into live or on-demand audio rich-media calls. configure stores the
 * settings and starts an asynchronous setup that applies each config entry to the default tracker,
 * optionally raises its log level, adds a media player and sets its id. A play event replaces the
 * player's live or on-demand audio with a new object kept in liveAudioEvent or odAudioEvent, which
 * later pause, resume and stop calls act on. Every send method catches exceptions and logs them
 * instead of throwing.
 */
package analytics.atinternet

import analytics.Event.EventName
import analytics.Event.EventType
import analytics.Event.PlaceHolder
import analytics.Event.PlaceHolderName
import analytics.ProviderConfig
import app.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Audio
import com.atinternet.tracker.RichMedia
import com.atinternet.tracker.Tracker
import com.atinternet.tracker.LiveAudio
import com.atinternet.tracker.MediaPlayer

class AnalyticsProviderATInternet : ProviderConfig<AnalyticsConfig>() {

  /**
   * Assigned only at the end of the setup coroutine, and to null when no default tracker exists;
   * only sendScreenView reads it.
   */
  private var tracker: Tracker? = null
  /**
   * Player added during setup; live and on-demand play and stop calls go through it.
   */
  private var mediaPlayer: MediaPlayer? = null
  /**
   * Set by each stream start; the live pause, resume and stop methods act on whichever object it
   * last held.
   */
  private var liveAudioEvent: LiveAudio? = null
  /**
   * Set by each podcast start; the on-demand pause, resume and stop methods act on whichever
   * object it last held.
   */
  private var odAudioEvent: Audio? = null

  /**
   * Starts as the shared empty default and is replaced by configure.
   */
  private var config: AnalyticsConfig = AnalyticsConfig.default

  private fun initTrackers(config: AnalyticsConfig) {
    LogUtils.logVerbose(this, "init")

    // Tracker setup runs asynchronously on the main dispatcher, so events published before this
    // coroutine finishes find tracker and mediaPlayer still null and are dropped by the safe
    // calls.
    CoroutineScope(Dispatchers.Main).launch {
      // With no default tracker, the settings and player steps are skipped and tracker ends up
      // null.
      val defaultTracker = ATInternet.getInstance().getDefaultTracker()
      if (defaultTracker != null) {
        // Every entry, player_id included, is passed on as a tracker setting; the callback only
        // logs the key.
        config.values.forEach { value ->
          defaultTracker.setConfig(value.key, value.value) {
            LogUtils.logVerbose(this@AnalyticsProviderATInternet, "ATI Tracker ${value.key} is now updated")
          }
        }

        if (config.loggingEnabled) {
          // With loggingEnabled false the logger level is left untouched.
          defaultTracker.getLogger().setLevel(2)
        }

        val mediaPlayers = defaultTracker.Players()
        // Players() may return null, which leaves mediaPlayer null and blocks all audio events.
        mediaPlayer = mediaPlayers?.add()

        // An Int or numeric String is accepted: 7 and "7" both set id 7, "abc" logs a fatal
        // message and leaves the id unset, and any other type is ignored.
        val playerId = config.values["player_id"]

        if (playerId != null) {
          when (playerId) {
            is Int -> mediaPlayer?.setPlayerId(playerId)
            is String -> {
              try {
                mediaPlayer?.setPlayerId(playerId.toInt())
              } catch (e: NumberFormatException) {
                LogUtils.logFatal(this@AnalyticsProviderATInternet, "Could not parse player id")
              }
            }
          }
        }
      }

      // Assigned after the player steps, so screen views can only be sent once the whole setup has
      // finished.
      tracker = defaultTracker
    }
  }

  /**
   * Dispatches on eventType; types not listed have no effect. The screen name comes from values,
   * while audio ids and duration come from mappedParams under their ParameterKey names.
   */
  override fun publish(eventName: String,
                       eventType: EventType,
                       values: HashMap<PlaceHolder, String>,
                       mappedParams: HashMap<String, String>) {

    when (eventType) {

      EventName.PAGE_VIEW -> {
        sendScreenView(values[PlaceHolderName.SCREEN_NAME], mappedParams)
      }

      EventName.STREAM_START -> {
        sendLiveAudioPlay(mappedParams[ParameterKey.LIVE_AUDIO_ID.parameterName], mappedParams)
      }
      EventName.STREAM_STOP -> {
        sendLiveAudioStop()
      }
      EventName.STREAM_PAUSE -> {
        sendLiveAudioPause()
      }
      EventName.STREAM_RESUME -> {
        sendLiveAudioResume()
      }

      EventName.PODCAST_START -> {
        sendODAudioPlay(
            mappedParams[ParameterKey.OD_AUDIO_ID.parameterName],
            mappedParams[ParameterKey.OD_AUDIO_DURATION.parameterName],
            mappedParams)
      }
      EventName.PODCAST_STOP -> {
        sendODAudioStop()
      }
      EventName.PODCAST_PAUSE -> {
        sendODAudioPause()
      }
      EventName.PODCAST_RESUME -> {
        sendODAudioResume()
      }

    }
  }

  private fun sendLiveAudioPause() {
    LogUtils.logVerbose(this, "sendLiveAudioPauseEvent")
    try {
      liveAudioEvent?.sendPause()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send Live Audio Pause Event")
    }
  }

  /**
   * Existing live audios are removed before a new one is added, so the player tracks one at a
   * time; themes, level two and broadcast mode are then set from params before play is sent.
   */
  private fun sendLiveAudioPlay(id: String?,
                                params: HashMap<String, String>) {
    LogUtils.logVerbose(this, "sendLiveAudioPlayEvent id: $id mappedParams:$params")
    try {
      // With no media player yet, the whole play event is skipped and liveAudioEvent keeps its previous
      // value.
      mediaPlayer?.let { player ->
        player.LiveAudios().removeAll()
        liveAudioEvent = player.LiveAudios().add(id)

        // A missing theme is sent as an empty string rather than skipped.
        liveAudioEvent?.setMediaTheme1(params[ParameterKey.MEDIA_THEME_ONE.parameterName] ?: "")
        liveAudioEvent?.setMediaTheme2(params[ParameterKey.MEDIA_THEME_TWO.parameterName] ?: "")
        liveAudioEvent?.setMediaTheme3(params[ParameterKey.MEDIA_THEME_THREE.parameterName] ?: "")

        // "12" sets level 12; "x" logs a fatal message but play is still sent without a level.
        val levelTwo = params[ParameterKey.MEDIA_LEVEL_TWO.parameterName]
        if (levelTwo != null) {
          try {
            liveAudioEvent?.setMediaLevel2(levelTwo.toInt())
          } catch (e: NumberFormatException) {
            LogUtils.logFatal(this@AnalyticsProviderATInternet, "Could not parse media level two id")
          }
        }

        // Only the exact strings live and clip set a mode; null or any other value, such as
        // "Live", leaves it unset.
        when (params[ParameterKey.BROADCAST_MODE.parameterName]) {
          "live" -> {
            liveAudioEvent?.setBroadcastMode(RichMedia.BroadcastMode.Live)
          }
          "clip" -> {
            liveAudioEvent?.setBroadcastMode(RichMedia.BroadcastMode.Clip)
          }
        }

        liveAudioEvent?.sendPlay()
      }
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send Live Audio Play Event")
    }
  }

  private fun sendLiveAudioResume() {
    LogUtils.logVerbose(this, "sendLiveAudioResumeEvent")
    try {
      liveAudioEvent?.sendResume()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send Live Audio Resume Event")
    }
  }

  private fun sendLiveAudioStop() {
    LogUtils.logVerbose(this, "sendLiveAudioStopEvent")
    try {
      liveAudioEvent?.sendStop()
      // Clearing the player's live audios after stop means the next stream start builds a new
      // object.
      mediaPlayer?.LiveAudios()?.removeAll()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send Live Audio Stop Event")
    }
  }

  private fun sendODAudioPause() {
    LogUtils.logVerbose(this, "sendODAudioPauseEvent")
    try {
      odAudioEvent?.sendPause()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send OD Audio Pause Event")
    }
  }

  /**
   * Mirrors sendLiveAudioPlay for on-demand audio, except that a duration is parsed and passed
   * when the audio is added.
   */
  private fun sendODAudioPlay(id: String?,
                              duration: String?,
                              params: HashMap<String, String>) {
    LogUtils.logVerbose(this, "sendODAudioPlayEvent name: $id duration: $duration mappedParams: $params")
    try {
      mediaPlayer?.let { player ->
        player.Audios().removeAll()

        // Missing or non-numeric durations stay 0, e.g. "90" gives 90 and "1m30" gives 0.
        var durationValue = 0
        if (duration != null) {
          try {
            durationValue = duration.toInt()
          } catch (e: Exception) {
            // an unparsable duration falls back to 0
          }
        }

        // id is passed as given and is null when mappedParams had no od_audio_id.
        odAudioEvent = player.Audios().add(id, durationValue)
        odAudioEvent?.setMediaTheme1(params[ParameterKey.MEDIA_THEME_ONE.parameterName] ?: "")
        odAudioEvent?.setMediaTheme2(params[ParameterKey.MEDIA_THEME_TWO.parameterName] ?: "")
        odAudioEvent?.setMediaTheme3(params[ParameterKey.MEDIA_THEME_THREE.parameterName] ?: "")

        val levelTwo = params[ParameterKey.MEDIA_LEVEL_TWO.parameterName]
        if (levelTwo != null) {
          try {
            odAudioEvent?.setMediaLevel2(levelTwo.toInt())
          } catch (e: NumberFormatException) {
            LogUtils.logFatal(this@AnalyticsProviderATInternet, "Could not parse media level two id")
          }
        }


        // Same rule as for live audio: only live and clip set a mode.
        when (params[ParameterKey.BROADCAST_MODE.parameterName]) {
          "live" -> {
            odAudioEvent?.setBroadcastMode(RichMedia.BroadcastMode.Live)
          }
          "clip" -> {
            odAudioEvent?.setBroadcastMode(RichMedia.BroadcastMode.Clip)
          }
        }

        odAudioEvent?.sendPlay()
      }
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send OD Audio Play Event")
    }
  }

  private fun sendODAudioResume() {
    LogUtils.logVerbose(this, "sendODAudioResumeEvent")
    try {
      odAudioEvent?.sendResume()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send OD Audio Resume Event")
    }
  }

  private fun sendODAudioStop() {
    LogUtils.logVerbose(this, "sendODAudioStopEvent")
    try {
      odAudioEvent?.sendStop()
      // Clearing the player's on-demand audios means the next podcast start builds a new object.
      mediaPlayer?.Audios()?.removeAll()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send OD Audio Stop Event")
    }
  }

  /**
   * params is only logged; just pageName reaches the tracker, and the call chain does nothing
   * while tracker is null.
   */
  private fun sendScreenView(pageName: String?, params: HashMap<String, String>) {
    LogUtils.logVerbose(this, "sendScreenViewEvent pageName: $pageName mappedParams:$params")
    try {
      tracker?.Screens()?.add(pageName)?.sendView()
    } catch (e: Exception) {
      LogUtils.logException(this, e, "Unable to send Screen View Event")
    }
  }

  /**
   * publish sends nothing until this has run and setup has finished; each call stores the config
   * and reruns setup, adding another player and reassigning tracker and mediaPlayer.
   */
  fun configure(config: AnalyticsConfig) {
    this.config = config
    initTrackers(config)
  }

  /**
   * Each constant's parameterName is the exact key looked up in mappedParams.
   */
  enum class ParameterKey {
    LIVE_AUDIO_ID {
      override val parameterName = "live_audio_id"
    },
    OD_AUDIO_ID {
      override val parameterName = "od_audio_id"
    },
    OD_AUDIO_DURATION {
      override val parameterName = "od_audio_duration"
    },
    MEDIA_THEME_ONE {
      override val parameterName = "media_theme_one"
    },
    MEDIA_THEME_TWO {
      override val parameterName = "media_theme_two"
    },
    MEDIA_THEME_THREE {
      override val parameterName = "media_theme_three"
    },
    MEDIA_LEVEL_TWO {
      override val parameterName = "media_level_two"
    },
    BROADCAST_MODE {
      override val parameterName = "broadcast_mode"
    };

    abstract val parameterName: String
  }

  /**
   * Fixed name this provider reports.
   */
  override fun getName() = "atInternet"

  companion object
}
