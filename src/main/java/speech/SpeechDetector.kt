/*
 * Runs a keyword-spotting detector that listens with the phone's own recognizer and also asks a
 * connected watch to listen, then reports a result to the detector listener. The init block
 * derives the language, microphone-open time and silence duration from the method parameters and
 * builds the local recognizer from them. start, stop, pause and resume send each command to the
 * watch over the wearable message channel and also apply it to the local recognizer on the main
 * thread. Local results arrive through the DetectorAlgorithm.Listener callbacks as the primary
 * outcome, and watch results arrive through the message listener as the secondary outcome. Both
 * outcomes feed handleKeywords and evaluateOutcomes, which check resultReported before they
 * report.
 */
package speech

import android.speech.SpeechRecognizer
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.clampedBetween
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.helper.messages.WearableMessageSpeechFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageSpeechToWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.SpeechParams
import app.detection.DetectorInstance
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import adlog.Logger
import recognizer.SpeechRecognizerWrapper
import app.events2.InteractiveTrackingKey
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable

internal class SpeechDetector(override val methodTypeData: MethodTypeData) :
    DetectorInstance(), DetectorAlgorithm.Listener {

    override var durationSeconds: Double = 0.0
    override var initialInactivitySeconds: Double? = null

    private var detectorName: String = "SpeechDetector"

    /**
     * Decodes each watch message and acts only on messages for this detector. An "/on-error"
     * carrying a timeout or no-match code marks the watch side as NO_SPEECH and re-evaluates; any
     * other code marks it ERROR and reports the error with the watch tracking tag. "/did-detect"
     * passes the watch's transcriptions to handleKeywords as a secondary attempt, and any other
     * path is ignored.
     */
    private var messageListener = MessageClient.OnMessageReceivedListener { messageEvent ->
        val wearableMessageSpeechFromWatch = ParcelableUtils.unmarshall(bytes = messageEvent.data, creator = WearableMessageSpeechFromWatch.CREATOR)
        if (wearableMessageSpeechFromWatch.detectorName == detectorName) {
            when (messageEvent.path) {
                "/on-error" -> {
                    // The errorMessage field carries the numeric SpeechRecognizer error code, so
                    // it is compared with the same constants the local error path uses.
                    if (listOf(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH).contains(wearableMessageSpeechFromWatch.errorMessage)) {
                        setSecondaryOutcome(outcome = DetectionOutcome.NO_SPEECH)
                        evaluateOutcomes()
                    } else {
                        setSecondaryOutcome(outcome = DetectionOutcome.ERROR)
                        reportError(errorCode = wearableMessageSpeechFromWatch.errorMessage, additionalParameter = Pair("aw_0_awz.wsdk", "1"))
                    }
                }
                "/did-detect" -> {
                  handleKeywords(keywordsList =  wearableMessageSpeechFromWatch.speechStringList, isPrimaryAttempt =  false, additionalParameter =  Pair("aw_0_awz.wsdk", "1"))
                }
            }
        }
    }

    // Keywords contained in a SpeechParams element will be mapped to id 0, those in a MultipleKeyWordParams to its correspondent value
    private val keywordsById = mutableMapOf<Int, List<String>>()

    /**
     * Checked before the error, not-detected and detected reports, so an outcome that arrives
     * after a result has been reported is dropped.
     */
    private var resultReported = false

    // Outcome of the local recognizer (primary) and of the watch (secondary)
    private var primaryOutcome = DetectionOutcome.NOT_FINISHED
    private var secondaryOutcome = DetectionOutcome.NOT_FINISHED

    // Configuration parameters
    private val speechRecognizer: SpeechRecognizerWrapper
    private val language: String
    private val variableListening: Boolean
    private var micOpenDurationMillis = 0L
    private val silenceDuration: Long?

    init {

        // When the params are not SpeechParams, this is null and every speech setting below takes
        // its default.
        val speechParams = methodTypeData.params as? SpeechParams

        initialInactivitySeconds =
            // Prioritize the SpeechParams parameter
            speechParams?.silenceStartPosition?.let { silenceStartPosition ->
                silenceStartPosition.toSecondsTimestamp()
            } ?:
                // Falls back to the DetectorParams parameter
            (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

        // Converts locale-style codes to the dash form the recognizer receives; for example
        // "es_ES" becomes "es-ES". A missing language falls back to "en-US".
        language = speechParams?.language?.replace("_", "-") ?: "en-US"

        // When no extendable time is given, this falls back to durationSeconds, which is still 0.0
        // here because nothing earlier in init assigns it.
        val extendableTimeInMillis: Long =
            speechParams?.extendableTimeInMillis?.let {
                    // Negative values are translated into one hour
                if (it < 0) 60 * 60 * 1000L else it
            } ?: durationSeconds.toMillisecondsTimestamp()

        variableListening = speechParams?.variableListening ?: false

        val defaultSilenceDuration = 60 * 60 * 1000L

        // With variable listening, the mic window comes from maxMicOpen and the silence duration
        // is passed on. Without it, the mic window is the silence duration itself, or one hour if
        // that is absent, and silenceDuration stays null.
        if (variableListening) {
            // With variable listening the microphone opening is bounded by maxMicOpen
            pendingDuration = InteractivityManager.configInteractiveAd.maxMicOpen
            micOpenDurationMillis = InteractivityManager.configInteractiveAd.maxMicOpen.toMillisecondsTimestamp()
            silenceDuration = speechParams?.silenceDuration
        } else {
            // Otherwise the silence duration from the parameters is used, one hour by default
            micOpenDurationMillis = speechParams?.silenceDuration ?: defaultSilenceDuration
            silenceDuration = null
        }

        // The extendable time is added to the microphone opening, clamped to one hour
        micOpenDurationMillis =
            (micOpenDurationMillis + extendableTimeInMillis).clampedBetween(
                min = 0,
                max = defaultSilenceDuration
            )

        // openDuration is the sum computed above, clamped to 0..one hour. For example, with no
        // variable listening, a silence duration of 5000 and an extendable time of 3000, it is
        // 8000; with an extendable time of -1 (one hour), it becomes 3,605,000 and is clamped to
        // 3,600,000.
        speechRecognizer = SpeechRecognizerWrapper(
            context = AdSDK.applicationContext,
            language = language,
            openDuration = micOpenDurationMillis,
            silenceDuration = silenceDuration,
            variableListening = variableListening,
            ignoreSilenceDuration = InteractivityManager.configInteractiveAd.ignoreSilenceDuration
        )

        // Recognizer events come back through the onAlgorithm* methods below, and the recognizer
        // holds this detector only weakly.
        speechRecognizer.setListener(WeakReference(this as DetectorAlgorithm.Listener))

        speechParams?.triggerKeyword?.let {
            // A single keyword list is stored under id 0, and that id is reported on detection.
            keywordsById[0] = it
        }

        // Each entry is stored under its own id. An entry with id 0 replaces the single keyword
        // list, and a repeated id keeps the last entry.
        speechParams?.multipleKeywords?.forEach {
            keywordsById[it.id] = it.triggerKeyword
        }
    }

    override fun start() {
        // The watch listener is registered before the start message is sent, so replies from the
        // watch can be handled. It is removed in onAlgorithmFinished.
        AdSDK.applicationContext?.let { Wearable.getMessageClient(it).addListener(messageListener) }
        GlobalScope.launch {
            // If messageSender is null, no watch message is sent. A null silence duration is sent
            // as -1 and the booleans are sent as 1 or 0. The send and the local start run in
            // separate coroutines, so the order between them is not fixed.
            messageSender?.sendMessage("/start-detector", null, WearableMessageSpeechToWatch(
                detectorName = detectorName,
                language = language,
                micOpenDurationMillis = micOpenDurationMillis,
                silenceDuration = silenceDuration ?: -1,
                variableListeningType = if (variableListening) 1 else 0,
                ignoreSilenceDuration = if (InteractivityManager.configInteractiveAd.ignoreSilenceDuration) 1 else 0
            ))
        }
        CoroutineScope(Dispatchers.Main).launch { speechRecognizer.start() }
    }

    /**
     * stop, pause and resume follow the same pattern: they send only the detector name to the
     * watch on its own path and call the matching recognizer method on the main thread.
     */
    override fun stop() {
        GlobalScope.launch {
            messageSender?.sendMessage("/stop-detector", null, WearableMessageSpeechToWatch(detectorName))
        }
        CoroutineScope(Dispatchers.Main).launch { speechRecognizer.stop() }
    }

    override fun pause() {
        GlobalScope.launch {
            messageSender?.sendMessage("/pause-detector", null, WearableMessageSpeechToWatch(detectorName))
        }
        CoroutineScope(Dispatchers.Main).launch { speechRecognizer.pause() }
    }

    override fun resume() {
        GlobalScope.launch {
            messageSender?.sendMessage("/resume-detector", null, WearableMessageSpeechToWatch(detectorName))
        }
        CoroutineScope(Dispatchers.Main).launch { speechRecognizer.resume() }
    }

    /**
     * Chooses the tracking key from the code: timeout or no-match is tracked as NO_SPEECH, and
     * anything else as ERROR. An optional extra pair is tracked with it, and then the detection is
     * finished.
     */
    private fun reportError(errorCode: Int, additionalParameter: Pair<String, String>?) {
        if (resultReported) return

        // SpeechRecognizer errors 6 and 7 indicate that nothing was said (ERROR_SPEECH_TIMEOUT and ERROR_NO_MATCH, respectively)
        val trackingKey =  if (listOf(  SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH).contains(errorCode)) {
            InteractiveTrackingKey.NO_SPEECH
        } else {
            InteractiveTrackingKey.ERROR
        }

        val trackingExtra = additionalParameter?.let {
            mutableMapOf(
                it
            )
        }

        // -1 comes from onAlgorithmError when the error object is not an Int.
        val description: String = when (errorCode) {
            -1 -> "Unknown error"
            else -> {
                "SpeechRecognizer error number $errorCode"
            }
        }

        // The listener is held weakly; if it has been collected, the error and tracking calls are
        // skipped but finishDetection still runs.
        listenerReference?.get()?.detectorError(this, Error(description))
        listenerReference?.get()?.detectionTrackingEvents(this, trackingKey, trackingExtra)
        finishDetection()
    }

    /**
     * Compares each transcription with every keyword of every id as a case-insensitive substring,
     * so the keyword "yes" matches "Yes please". The first hit in transcription order, then id-map
     * order, then keyword order sets that side's outcome to positive and ends the scan.
     */
    private fun handleKeywords(keywordsList: List<String>?, isPrimaryAttempt: Boolean, additionalParameter: Pair<String, String>?) {
        Logger.log(
            type = LogType.d,
            tag = "SpeechDetector",
            message = "keywords $keywordsById"
        )
        keywordsList?.forEach { detectedString ->
            keywordsById.forEach { entry ->
                entry.value.forEach { keyword ->
                    if (detectedString.contains(keyword, ignoreCase = true)) {
                        val newOutcome = DetectionOutcome.POSITIVE_OUTCOME
                        if (isPrimaryAttempt) {
                            primaryOutcome = newOutcome
                        } else {
                            secondaryOutcome = newOutcome
                        }
                        val parameterId: Int = entry.key
                        if (!resultReported) {
                            resultReported = true
                            // Vibration is on by default: it runs unless SpeechParams explicitly
                            // sets vibrate to false.
                            if ((methodTypeData.params as? SpeechParams)?.vibrate ?: true) {
                                vibrate()
                            }
                            listenerReference?.get()?.detectorDetected(this, parameterId)
                            // The matched keyword is always tracked, and the watch tag is added
                            // when the match came from the watch.
                            val trackingExtra = mutableMapOf<String, String>(Pair("aw_0_awz.triggerKeyword", keyword))
                            additionalParameter?.let {
                                trackingExtra[it.first] = it.second
                            }

                            listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.DETECTED, trackingExtra, parameterId)
                            finishDetection()
                        }
                        // Returns even when a result was already reported, so a late match never
                        // falls through and marks the side negative.
                        return
                    }
                }
            }
        }

        // Reached when the list is null or empty or when no keyword matched, so that side counts
        // as having finished without a detection.
        val newOutcome = DetectionOutcome.NEGATIVE_OUTCOME
        if (isPrimaryAttempt) {
            primaryOutcome = newOutcome
        } else {
            secondaryOutcome = newOutcome
        }

        evaluateOutcomes()
    }

    /**
     * Unlike reportError, this sets resultReported itself before notifying, so a second call
     * returns at once.
     */
    private fun reportNotDetected(additionalParameter: Pair<String, String>?) {
        if (resultReported) return

        resultReported = true
        listenerReference?.get()?.detectorNotDetected(this)

        val trackingExtra = additionalParameter?.let { mutableMapOf(it) }

        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.NOT_DETECTED, trackingExtra)
        finishDetection()
    }

    /**
     * Decides the final result from the two outcomes. With a connected watch, both sides must finish
     * before anything is reported, unless one side found a keyword or failed. Otherwise only the
     * primary outcome is used.
     */
    private fun evaluateOutcomes() {
        // The presence of any entry in wearables decides whether the watch outcome takes part in
        // the decision.
        if ((wearables?.size ?: 0) > 0) {

            // Both the primary and the secondary outcome are taken into account
            if (primaryOutcome == DetectionOutcome.NEGATIVE_OUTCOME && secondaryOutcome == DetectionOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(null)
            }

            // The local side's negative result decides the report, so no watch tag is added here.
            if (primaryOutcome == DetectionOutcome.NEGATIVE_OUTCOME && secondaryOutcome == DetectionOutcome.NO_SPEECH) {
                reportNotDetected(null)
            }

            // The watch tag is added because the watch heard speech while the phone heard none.
            if (primaryOutcome == DetectionOutcome.NO_SPEECH && secondaryOutcome == DetectionOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(Pair("aw_0_awz.wsdk", "1"))
            }

            // Waits unless both sides heard nothing. For example, primary NEGATIVE with secondary
            // NOT_FINISHED matches none of the pairs above and returns here until the watch
            // replies.
            if (primaryOutcome != DetectionOutcome.NO_SPEECH || secondaryOutcome != DetectionOutcome.NO_SPEECH || resultReported) {
                return
            }
            reportError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, null)
            reportError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, Pair("aw_0_awz.wsdk", "1"))
        } else {
            // Without a watch, only the local outcome counts: a negative outcome is reported as
            // not detected at once.
            if (primaryOutcome == DetectionOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(null)
            }

            if (primaryOutcome != DetectionOutcome.NO_SPEECH || resultReported) {
                return
            }
            reportError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, null)
        }
        // Reached only after the timeout error path, so later outcomes are ignored from then on.
        resultReported = true
    }

    private fun setSecondaryOutcome(outcome: DetectionOutcome) {
        secondaryOutcome = outcome
    }

    //region DetectorAlgorithm.Listener

    override fun onAlgorithmStarted(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStarted(this)
    }

    override fun onAlgorithmStopped(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorStopped(this)
    }

    override fun onAlgorithmPaused(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorPaused(this)
    }

    override fun onAlgorithmFinished(detectorAlgorithm: DetectorAlgorithm) {
        // Unregisters the watch listener before releasing, so watch messages no longer change the
        // outcomes.
        AdSDK.applicationContext?.let { Wearable.getMessageClient(it).removeListener(messageListener) }
        super.release()
    }

    override fun onAlgorithmResumed(detectorAlgorithm: DetectorAlgorithm) {
        listenerReference?.get()?.detectorResumed(this)
    }

    /**
     * Local recognizer results are the primary attempt and carry no extra tracking pair.
     */
    override fun onAlgorithmDetected(detectorAlgorithm: DetectorAlgorithm, keywordsFound: List<String>?) {
        handleKeywords(
            keywordsList = keywordsFound,
            isPrimaryAttempt = true,
            additionalParameter = null
        )
    }

    override fun onAlgorithmError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        // A non-Int error object becomes -1 and is reported as "Unknown error".
        val errorCode = e as? Int ?: -1

        // SpeechRecognizer errors 6 and 7 indicate that nothing was said (ERROR_SPEECH_TIMEOUT and ERROR_NO_MATCH, respectively)
        if (listOf(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH).contains(errorCode)) {
            // Nothing heard locally is not reported directly; evaluateOutcomes decides, and with a
            // watch it may wait for the watch's outcome.
            primaryOutcome = DetectionOutcome.NO_SPEECH
            evaluateOutcomes()

        } else { // Any other error
            primaryOutcome = DetectionOutcome.ERROR
            reportError(errorCode, null)
        }
    }

    //endregion

    private enum class DetectionOutcome {
        /**
         * Every side starts as NOT_FINISHED. ERROR matches none of the pairs in evaluateOutcomes,
         * because errors are reported directly through reportError.
         */
        NOT_FINISHED,
        POSITIVE_OUTCOME,
        NEGATIVE_OUTCOME,
        NO_SPEECH,
        ERROR
    }

}
