/*
 * Records microphone audio into the app cache with MediaRecorder as a single process-wide object.
 * init must run before anything reads context, and setConfig supplies the host needed to ask for
 * RECORD_AUDIO. startRecording either prepares the recorder at once or requests permission, and
 * onResult resumes the request afterwards. prepareRecorder starts a ticker-driven progress loop
 * that calls stopRecording once the requested duration is reached, and each step is reported to
 * the listeners as a RecordingEvent.
 */
package recording

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.log.LogUtils
import audio.recording.EventListener2
import audio.recording.RecordingBinder
import audio.recording.RecordingEvent
import audio.recording.RecordingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import permission.PermissionManager
import permissions.request.PermissionCallback
import permissions.request.PermissionRequest
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object Recorder : RecordingBinder<RecordConfig>(), PermissionCallback {

  /**
   * Held weakly so this object does not keep the Context alive; once it is collected,
   * startRecording returns early and deleteRecording yields false.
   */
  private lateinit var contextRef: WeakReference<Context>
  val context: Context? get() = contextRef.get()
  private lateinit var config: RecordConfig

  private var recorder: MediaRecorder? = null
  private var currentRequest: RecordingRequest? = null
  /**
   * Kept so that stopRecordingTimer can cancel the channel, which ends the progress loop.
   */
  private var timerJob: ReceiveChannel<Unit>? = null

  /**
   * Computed once on first use and then reused; the trailing separator lets the output file name
   * be appended directly.
   */
  private val cacheDirPath: String by lazy { "${context?.cacheDir}${File.separator}" }

  /**
   * Copy-on-write, so a listener may add or remove listeners while an event is being delivered.
   */
  private val listeners: MutableList<EventListener2> = CopyOnWriteArrayList()

  init {
    // The default has no lifecycleManager, so until setConfig is called a missing permission
    // cannot be requested.
    config = RecordConfig.getDefault()
  }

  override fun startRecording(request: RecordingRequest) {
    LogUtils.logInfo(this, "startRecording $request")
    if (context == null) return
    // Stored before the permission check so that onResult can resume this same request after the
    // user answers.
    setCurrentRequest(request)
    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      currentRequest?.let { prepareRecorder(it) }
    } else {
      // Permission is requested only when both the host and its activity exist; otherwise no event
      // is sent.
      config.lifecycleManager?.activity?.let { activity ->
        config.lifecycleManager?.let {
          PermissionManager.requestPermission(
            activity,
            PermissionRequest(
              it,
              listOf(Manifest.permission.RECORD_AUDIO),
              request.permissionRationaleText,
              this
            )
          )
        }
      }
    }
  }

  override fun stopRecording() {
    LogUtils.logInfo(this, "stopRecording")
    // The ticker is cancelled first, so no progress event arrives for a recorder that is being
    // torn down.
    stopRecordingTimer()
    recorder?.let {
      try {
        // stop can throw, for example right after start with no data written; the recording is
        // then reported as failed, and release still runs in finally.
        it.stop()
        notifyListeners(RecordingEvent(RecordingEvent.EventType.RECORDING_STOPPED, currentRequest))
      } catch (e: Exception) {
        LogUtils.logError(it, e, "problem stopping recording")
        notifyListeners(RecordingEvent(RecordingEvent.EventType.RECORDING_FAILED, currentRequest))
      } finally {
        it.release()
      }
      recorder = null
    }
    // Cleared even when no recorder exists, so a request still waiting on permission is dropped as
    // well.
    currentRequest = null
  }

  override fun addListener(listener: EventListener2) {
    // Duplicates are ignored, so each listener receives each event only once.
    if (!listeners.contains(listener)) listeners.add(listener)
  }

  override fun removeListener(listener: EventListener2) {
    listeners.remove(listener)
  }

  override fun setConfig(config: RecordConfig) {
    this.config = config
  }

  private fun notifyListeners(event: RecordingEvent) {
    LogUtils.logInfo(this, "notifyListeners $event")
    listeners.forEach { it.onEvent(event) }
  }

  private fun setCurrentRequest(request: RecordingRequest) {
    currentRequest = request
  }

  private fun prepareRecorder(recordingRequest: RecordingRequest) {
    context?.let { context ->
      // MediaRecorder(Context) is only available from API 31
      val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        MediaRecorder(context)
      } else {
        MediaRecorder()
      }
      // The audio source must be set before the output format, and the format before the encoder
      // and file, all of them ahead of prepare.
      mediaRecorder.apply {
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(recordingRequest.outputFormat)
        // The output is written to the cache directory, which is the same file that the
        // FileProvider URI below points at.
        setOutputFile(cacheDirPath + recordingRequest.outputFileName)
        setAudioEncoder(recordingRequest.audioEncoder)
        setAudioChannels(recordingRequest.channelCount)
        setAudioEncodingBitRate(recordingRequest.bitRate)
        setAudioSamplingRate(recordingRequest.sampleRate)
        try {
          prepare()
        } catch (e: IOException) {
          LogUtils.logError(this, e, "prepare() failed")
          notifyListeners(RecordingEvent(RecordingEvent.EventType.RECORDING_FAILED, currentRequest))
          // This returns from prepareRecorder itself, because apply and let are inline, so
          // recorder stays unassigned and no timer starts.
          return
        }

        // The content URI exposes the cached file through a FileProvider whose authority is the
        // package name plus this suffix.
        context?.let { context ->
          currentRequest?.content?.outputUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".record.microphone.RecordedFileProvider",
            File(context.cacheDir, recordingRequest.outputFileName)
          )
        }

        // Listeners receive RECORDING_STARTED before start() runs.
        notifyListeners(RecordingEvent(RecordingEvent.EventType.RECORDING_STARTED, currentRequest))
        start()
        startRecordingTimer(recordingRequest.durationMs, recordingRequest.progressUpdateInterval)
      }
      // Assigned after start; this is the instance that stopRecording later stops and releases.
      recorder = mediaRecorder
    }
  }

  private fun startRecordingTimer(duration: Long, interval: Long) {
    // The first tick comes after one interval, and the rest follow every interval.
    val ticker = ticker(interval, interval)
    var elapsed = 0L
    timerJob = ticker

    // Runs on the main dispatcher, so progress listeners and the automatic stopRecording run on
    // the main thread.
    CoroutineScope(Dispatchers.Main).launch {
      for (tick in ticker) {
        // Elapsed time counts ticks, not wall time. With duration 10000 and interval 1000, the
        // first tick reports 10.0, and the tenth reports 100.0 and stops. With duration 2500, the
        // third tick reports 120.0 and stops.
        elapsed += interval
        val progress = (elapsed.toFloat() / duration.toFloat()) * 100
        val bundle = Bundle().apply {
          putFloat("progress", progress)
        }
        notifyListeners(
          RecordingEvent(
            RecordingEvent.EventType.RECORDING_PROGRESS,
            currentRequest,
            bundle
          )
        )
        if (elapsed >= duration) {
          // stopRecording cancels this ticker, which ends the loop.
          stopRecording()
        }
      }
    }
  }

  private fun stopRecordingTimer() {
    timerJob?.cancel()
    timerJob = null
  }

  /**
   * Must run before any other call, because context reads the lateinit contextRef.
   */
  fun init(context: Context) {
    LogUtils.logVerbose(this, "init")
    contextRef = WeakReference(context)
  }

  override fun deleteRecording(recordingRequest: RecordingRequest): Boolean {
    // Returns true only when a file was actually deleted; a missing URI, context or path, or a
    // failed package lookup, gives false.
    recordingRequest.content.outputUri?.let { uri ->
      context?.let { context ->
        try {
          val dataDir = context.packageManager.getPackageInfo(
            context.packageName,
            0
          ).applicationInfo?.dataDir
          // The URI path is resolved under the app's data directory, not under the cache
          // directory.
          return uri.path?.let { File(dataDir, it).delete() } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
          LogUtils.logException(context, e, "Error Package name not found ")
          return false
        }
      }
    }
    return false
  }

  override fun onResult(granted: Boolean) {
    if (granted) {
      LogUtils.logInfo(this, "Permission granted")
      notifyListeners(RecordingEvent(RecordingEvent.EventType.PERMISSION_GRANTED, currentRequest))
      currentRequest?.let {
        // The request is resumed only if it asked to start after permission; otherwise it stays
        // current until stopRecording clears it.
        if (it.startRecordingFollowingPermission) {
          prepareRecorder(it)
        }
      }
    } else {
      LogUtils.logInfo(this, "Permission denied")
      notifyListeners(RecordingEvent(RecordingEvent.EventType.PERMISSION_DENIED, currentRequest))
      // A denied request is dropped, so a later grant finds nothing to start.
      currentRequest = null
    }
  }
}
