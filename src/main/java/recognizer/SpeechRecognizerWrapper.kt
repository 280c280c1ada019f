/*
 * Drives one platform SpeechRecognizer through the start, pause, resume and stop calls of
 * DetectorAlgorithm and reports each step to a weakly held listener, so holding this object does
 * not keep the listener alive. Each listening session arms a main-thread timer that calls
 * stopListening after openDuration; results, errors, pause and stop disarm it. The recognizer
 * field doubles as the running flag: start does nothing once it is set, pause and resume do
 * nothing before it is set, and stop clears it.
 */
package recognizer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.obleno.interactivead.detection.DetectorAlgorithm
import java.lang.ref.WeakReference

/**
 * Listens for words with the device's speech recognizer (Android's SpeechRecognizer service): the
 * microphone stays open at most openDuration ms; a silenceDuration, unless ignored, ends listening
 * after that much silence. What it heard, or the recognizer's error code, goes to the listener.
 */
class SpeechRecognizerWrapper(
    private val context: Context?,
    private val language: String,
    private val openDuration: Long,
    private val silenceDuration: Long?,
    variableListening: Boolean,
    private val ignoreSilenceDuration: Boolean
) : DetectorAlgorithm, RecognitionListener {
    private var listener: WeakReference<DetectorAlgorithm.Listener>? = null
    private var recognizer: SpeechRecognizer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the field when it runs, so after stop has cleared the recognizer this runnable does
     * nothing.
     */
    private val closeMicrophone = Runnable { recognizer?.stopListening() }

    override fun setListener(listener: WeakReference<DetectorAlgorithm.Listener>?) {
        this.listener = listener
    }

    override fun start() {
        if (recognizer != null) return
        val ctx = context
        // A null context or a device without a recognition service is reported as ERROR_CLIENT and
        // leaves recognizer null, so a later start may try again.
        if (ctx == null || !SpeechRecognizer.isRecognitionAvailable(ctx)) {
            listener?.get()?.onAlgorithmError(this, SpeechRecognizer.ERROR_CLIENT)
            return
        }
        // Stored before listen, because listen starts the recognizer through this field.
        recognizer = SpeechRecognizer.createSpeechRecognizer(ctx).also { it.setRecognitionListener(this) }
        listen()
        listener?.get()?.onAlgorithmStarted(this)
    }

    private fun listen() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        if (!ignoreSilenceDuration) {
            silenceDuration?.let { intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, it) }
        }
        recognizer?.startListening(intent)
        // Removing before posting keeps a single pending close, so every session gets the full
        // window: with openDuration 8000, a session resumed 3 s in closes 8 s after the resume.
        handler.removeCallbacks(closeMicrophone)
        handler.postDelayed(closeMicrophone, openDuration)
    }

    override fun pause() {
        val r = recognizer ?: return
        handler.removeCallbacks(closeMicrophone)
        // cancel keeps the recognizer object, unlike destroy in stop, so resume can start it
        // again.
        r.cancel()
        listener?.get()?.onAlgorithmPaused(this)
    }

    override fun resume() {
        if (recognizer == null) return
        listen()
        listener?.get()?.onAlgorithmResumed(this)
    }

    override fun stop() {
        val r = recognizer ?: return
        // Cleared first, so a pending close or a later pause or resume finds no recognizer.
        recognizer = null
        handler.removeCallbacks(closeMicrophone)
        r.destroy()
        listener?.get()?.onAlgorithmStopped(this)
        listener?.get()?.onAlgorithmFinished(this)
    }

    override fun onResults(results: Bundle?) {
        handler.removeCallbacks(closeMicrophone)
        listener?.get()?.onAlgorithmDetected(this, results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION))
    }

    override fun onError(error: Int) {
        handler.removeCallbacks(closeMicrophone)
        listener?.get()?.onAlgorithmError(this, error)
    }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
