/*
 * Wraps a single shared TextToSpeech engine. initialize shuts down any previous engine, clears
 * ready and creates a new one. The engine's onInit sets the locale if it is available, attaches a
 * progress listener, sets ready and forwards the status to the stored InitListener. speak with a
 * context posts to the main thread and speaks at once when ready; otherwise it initializes with a
 * SpeakOnInitCallback that speaks after a successful init or reports an error. The per-utterance
 * listener lives in one shared field that is cleared after done or error, so a newer speak
 * replaces the listener of an utterance still playing.
 */
package app.speech

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.log.LogUtils
import java.util.Locale

object SpeechSynthesizer : TextToSpeech.OnInitListener {

    interface InitListener {

        fun onInit(status: Int)

    }

    interface UtteranceListener {

        fun onStart(utteranceId: String)

        fun onDone(utteranceId: String)

        fun onError(utteranceId: String)

    }

    /**
     * Holds one pending message until init finishes; on failure, onError receives the message text
     * rather than an utterance id.
     */
    private class SpeakOnInitCallback(

        private val message: String,

        private val utteranceListener: UtteranceListener?

    ) : InitListener {

        override fun onInit(status: Int) {
            if (status != TextToSpeech.SUCCESS) {
                if (utteranceListener != null)
                    utteranceListener.onError(message)
            } else {
                // onInit sets ready before it calls this listener, so speak here passes its ready
                // check.
                speakWithCallback(message, true, utteranceListener)
            }
        }
    }

    private var engine: TextToSpeech? = null
    private var listener: InitListener? = null
    private var callback: UtteranceListener? = null
    /**
     * True only after the current engine reported SUCCESS; initialize resets it before creating a
     * new engine.
     */
    private var ready = false

    private var locale : Locale? = null

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun enqueueSpeech(message: String) {
        // The object's hash code is fixed for the process, so every utterance gets the same id and
        // the listener callbacks cannot tell them apart.
        val utteranceId = this.hashCode().toString() + ""
        // QUEUE_FLUSH discards the current and queued speech, so each new message interrupts the
        // previous one.
        engine?.speak(message, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    fun initialize(context: Context, listener: InitListener, locale: Locale?) {
        this.listener = listener
        this.locale = locale
        engine?.shutdown()
        ready = false
        // The engine reports readiness later through onInit on this object; until then speak only
        // logs.
        engine = TextToSpeech(context, this)
    }

    private class SpeechProgressListener : UtteranceProgressListener() {

        override fun onStart(utteranceId: String) {
            callback?.onStart(utteranceId)
        }

        /**
         * Clearing the field after the first terminal event means only the first done or error for
         * a listener is forwarded.
         */
        override fun onDone(utteranceId: String) {
            callback?.onDone(utteranceId)
            callback = null
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            callback?.onError(utteranceId)
            callback = null
        }
    }

    private fun speakOnMainThread(
        message: String,
        utteranceListener: UtteranceListener?,
        context: Context,
        locale: Locale?
    ) {
        if (ready) {
            speakWithCallback(message, true, utteranceListener)
        } else {
            val initListener: InitListener = SpeakOnInitCallback(message, utteranceListener)
            // A null locale falls back to the device default before it is stored for onInit.
            initialize(context, initListener, locale ?: Locale.getDefault())
        }
    }

    private fun speakWithCallback(
        message: String,
        flush: Boolean,
        utteranceListener: UtteranceListener?
    ) {
        // Replaces any listener still attached to an earlier utterance, which then receives no
        // further events.
        callback = utteranceListener
        speak(message, flush)
    }

    fun speak(context: Context, message: String, utteranceListener: UtteranceListener?, locale: Locale?) {
        Handler(Looper.getMainLooper()).post { speakOnMainThread(message, utteranceListener, context, locale) }
    }

    fun speak(words: String, flush: Boolean) {
        LogUtils.logVerbose(this, "speak($words)")
        if (ready) {
            if (flush) {
                enqueueSpeech(words)
            } else {
                enqueueSpeech(words)
            }
        } else {
            // While not ready the words are dropped, not queued for after init.
            LogUtils.logDebug(this, "TextToSpeech not initialised")
        }
    }


    override fun onInit(status: Int) {
        LogUtils.logVerbose(this, "onInit($status)")
        if (status == TextToSpeech.SUCCESS) {

            // Any available result sets the locale. Country- or variant-level matches are
            // higher constants than LANG_AVAILABLE.
            if (engine != null && engine!!.isLanguageAvailable(locale) >=
                TextToSpeech.LANG_AVAILABLE) {
                engine?.language = locale
            } else {
                LogUtils.logVerbose(this, "Using default language")
            }

            // Installed on every successful init because each new engine starts without a progress
            // listener.
            engine?.setOnUtteranceProgressListener(SpeechProgressListener())

            // This is needed to tell the application that everything has
            // completed
            ready = true
        }
        // Called for failures as well as successes; after a failure ready stays false, so later
        // speak calls only log.
        if (listener != null) {
            listener?.onInit(status)
        }
    }

}
