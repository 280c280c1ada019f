/*
 * Backs the record-a-message page. It lazily obtains a SydaRixViewModel, attaches it to Recorder
 * and player, and hosts it by supplying the RecordingRequest. load wires the recorder, mirrors its
 * finished flag into PlaybackFlagHolder and binds the host; onCleared clears that flag and removes
 * the observer. sendRecording gives the host an email that carries the recorded file and tracks an
 * analytics event. reset deletes the recording and returns the recorder to INIT. player must be
 * set before load, and strings before any request or send.
 */
package com.renvolia.templateapp.viewmodel.fragment.recordmessage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.analytics.AnalyticsManager
import app.audio.AudioTrackItem
import app.audio.PlaybackFlagHolder
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import analytics.Event
import kotlin.math.roundToInt
import kotlin.random.Random
import app.lifecycle2.AppLifecycleManager
import logging.AppLogger
import sydarix.SydaRixViewModel
import app.navigation.PageNavigator2
import permissions.request.PermissionTexts
import playback3.PlayerController
import recording.Recorder
import audio.recording.RecordingRequest
import com.renvolia.u105.R.drawable as Drawables
import share.EmailSender
import app.theme.ColorCode
import analytics2.Analytics2

class RecordMessageFragmentVM : HostedViewModel<RecordMessageFragmentVM.RecordMessageView>(),
    SydaRixViewModel.Host {

    interface RecordMessageView : HostedViewModel.ViewModelHost<RecordMessageFragmentVM> {
        fun showMessage(data: EmailSender)
    }

    /**
     * The recorder view model is created on first access through recordViewModelLazy.
     */
    val recordViewModel: SydaRixViewModel
        get() = recordViewModelLazy.value

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    var feature: Startup.Station.Feature? = null
        private set

    private val recordViewModelLazy = LazyViewModel(this, SydaRixViewModel::class)

    val playbackProgress = MutableLiveData<Float>(0f)

    /**
     * load passes player to the recorder, so it must be assigned before load runs.
     */
    lateinit var player: PlayerController

    private fun createRecordingItem(): AudioTrackItem {
        val item = AudioTrackItem()
        // startTime is declared further down, but it is initialized during construction, before
        // any call here can happen. The random suffix varies the id between recordings.
        item.theId = "microphone_recording_" + startTime.nextInt()
        item.theTitle = "${StationManager.getCurrentStation()?.theTitle} - Microphone recording"
        item.theDescription = "Your microphone recording"
        item.theImageErrorRes = Drawables.imageError
        return item
    }

    /**
     * A fresh request is built on every call; missing permission strings become empty text.
     */
    override fun getRecording(): RecordingRequest {
        val item = createRecordingItem()
        val recordAudioRequest = strings.android_permissions_record_audio_request ?: ""
        val retry = strings.android_permissions_retry ?: ""
        val confirmText = strings.android_permissions_confirmation ?: ""

        return RecordingRequest(
            outPutFileName = "microphone_recording.3gp",
            audioEncoder = 3,
            content = item,
            permissionRationalText = PermissionTexts(
                rationale = recordAudioRequest,
                confirmation = confirmText,
                retryQuestion = retry
            ),
            durationMs = 120 * 1000L,
            startRecordingFollowingPermission = false
        )
    }

    /**
     * The observer copies each finished value of the recorder into the shared PlaybackFlagHolder
     * flag.
     */
    private val observer = Observer<Boolean> { value ->
        PlaybackFlagHolder.flag.value = value
    }

    fun formatProgress(progress: Float): String {
        AppLogger.debug("progress : $progress")
        val requestDuration: Float = getRecording().durationMs / 1000f
        // progress is treated as a percentage, and the result is the seconds left. Example: 120 s
        // with progress 25 gives 120 - 1.2 * 25 = 90, returned as "90".
        val playedDuration: Float = (requestDuration - ((requestDuration / 100) * progress))
        return playedDuration.roundToInt().toString()
    }

    val state = -1
    private val startTime = Random(System.currentTimeMillis())

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so the observer must be removed here by hand.
        // The shared flag is reset so other screens don't see a stale value.
        PlaybackFlagHolder.flag.value = false
        recordViewModel.getRecordingFinished().removeObserver(observer)
    }

    fun load(navigator: PageNavigator2?) {
        // Without a configured RECORD_AUDIO feature a bare one of that type is used, so the
        // navigator always gets a feature.
        feature = StationManager.getFeaturesByType(Startup.FeatureType.RECORD_AUDIO).firstOrNull()
            ?: Startup.Station.Feature().apply { type = Startup.FeatureType.RECORD_AUDIO }

        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.RECORD_MESSAGE, feature)

        // The recorder is attached and given this host before the observer is registered, so it
        // can ask getRecording for its request.
        recordViewModel.attach(Recorder, player)
        recordViewModel.host = this
        recordViewModel.getRecordingFinished().observeForever(observer)

        host?.onViewModelBound(this)
    }

    fun sendRecording() {
        val uri = recordViewModel.getPlaybackUri()
        // Without a playback URI nothing is sent and no analytics event is tracked.
        if (uri != null) {
            host?.showMessage(
                EmailSender(
                    recipients = StationManager.getRecordAudioUrls(),
                    subject = "${strings.record_page_title} - ${StationManager.getCurrentStation()?.name}",
                    files = arrayListOf(uri)
                )
            )

            val event: Event =
                Analytics2.newEvent(
                    AnalyticsManager.AnalyticsEvent2.CONTACT_RECORDED_MESSAGE_SENT,
                    AppLifecycleManager.currentFragment()?.javaClass
                )

            event.placeHolders[AnalyticsManager.PlaceholderName.STATION_NAME] =
                StationManager.getCurrentStation()?.name ?: ""

            AnalyticsManager.trackEvent(event)
        }
    }

    fun reset() {
        recordViewModel.deleteRecording()
        // The recording is deleted first, then the state is set to INIT so the UI returns to its
        // starting screen.
        recordViewModel.getState().value = SydaRixViewModel.RecorderState.INIT
    }
}
