/*
 * Runs downloads through a bound Android service and a helper engine, keeping all state in one
 * process-wide object. startDownload ignores content the engine already tracks, fails fast when
 * storage is missing, and records the request as pending. It then hands the request to the engine
 * if the service is bound, asks for write permission first when storage is public, or starts and
 * binds the service if it is not bound. attachService and the destroy callbacks move the service
 * into and out of the foreground. Engine events are passed on to registered listeners on the main
 * thread. init must run before anything reads the context, because that reference is lateinit.
 */
package app.download3

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.Observer
import com.renvolia.framework.download.DownloadService
import download.BaseDownloadManager
import download.ContentId
import download.DownloadEvent
import download.DownloadEvent.DownloadEventType
import download.DownloadEventListener
import app.download2.DownloadMetadata
import download.DownloadOptions.StorageLocation
import download.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtils
import app.download2.MetadataHelper
import permission.PermissionManager
import permissions.request.PermissionCallback
import permissions.request.PermissionRequest
import playback3.MediaService
import app.storage.StorageUtils
import java.lang.ref.WeakReference

object DownloadManager2 :
	BaseDownloadManager<DownloadConfig>(),
	ServiceConnection,
	PermissionCallback,
	DownloadEventListener {

	/**
	 * Set only by attachService and cleared by stopDownloadService; null while no service is
	 * attached.
	 */
	private var downloadService: DownloadService? = null
	/**
	 * Set by onServiceConnected or attachService; startDownload uses it to choose between
	 * enqueuing and starting the service.
	 */
	private var bound: Boolean = false
	private var foreground: Boolean = false
	/**
	 * Weak, so the singleton does not keep the context alive; lateinit, so any read before init
	 * throws.
	 */
	private lateinit var context: WeakReference<Context>
	private var activityRef: WeakReference<Activity?>? = null
	/**
	 * The latest request from startDownload. resumePendingDownload and onResult replay it, and it
	 * is reported as failed if the service cannot start.
	 */
	private var pendingRequest: DownloadRequest? = null
	private var startTime = System.currentTimeMillis()

	/**
	 * Stays DownloadConfig.default until setConfig replaces it.
	 */
	private var config: DownloadConfig = DownloadConfig.default
	private val listeners: MutableList<DownloadEventListener> = mutableListOf()
	private val statusStore = MetadataHelper()
	private val engine = DownloadHelper(this, statusStore)

	private fun getContext(): Context? = context.get()

	/**
	 * True when the lifecycle host reports a finishing state or the config asks for a
	 * notification; with no lifecycle host, only the flag counts.
	 */
	private fun shouldRunInForeground(): Boolean {
		return (config.lifecycleManager?.isFinishingState == true) || config.showNotificationInForeground
	}

	private fun startDownloadService(action: String?) {
		LogUtils.logVerbose(this, "startService")
		val ctx = getContext() ?: return
		try {
			// startForegroundService exists only from API 26, so older devices and non-foreground
			// cases use startService.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && shouldRunInForeground()) {
				ctx.startForegroundService(Intent(ctx, DownloadService::class.java))
			} else {
				ctx.startService(Intent(ctx, DownloadService::class.java))
			}
			// Only the binding intent carries the action; the start intents above have none.
			val serviceIntent = Intent(ctx, DownloadService::class.java).apply {
				this.action = action
			}
			ctx.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
		} catch (e: Exception) {
			// On API 31+ a refused foreground start is logged as fatal. Either way the pending
			// request is reported as failed and cleared, so resumePendingDownload will not replay
			// it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ForegroundStartChecker.isForegroundStartNotAllowed(e)) {
				LogUtils.logFatal(ctx, "Cannot start foreground service whilst app is in the background API 31+")
			} else {
				LogUtils.logError(ctx, e)
			}
			pendingRequest?.let {
				fireDownloadEvent(DownloadEvent(ctx, it, DownloadEventType.COMPLETE_FAILED))
			}
			pendingRequest = null
		}
	}

	/**
	 * Clears pending and engine state and leaves the foreground. It unbinds only when bound,
	 * because Android throws IllegalArgumentException when unbinding a connection that is not
	 * registered. Then it stops the service and releases the provider.
	 */
	private fun stopDownloadService() {
		LogUtils.logVerbose(this, "stopService")
		pendingRequest = null
		engine.reset()
		removeServiceFromForeground()
		foreground= false
		if (bound) {
			getContext()?.unbindService(this)
			bound = false
		} else {
			LogUtils.logVerbose(this, "Service not bound")
		}
		downloadService?.stopSelf()
		downloadService = null
		config.downloadProvider?.release()
	}

	private fun enqueueRequest(request: DownloadRequest) {
		val ctx = getContext() ?: return
		engine.startDownload(ctx, request)
	}

	fun fireDownloadEvent(event: DownloadEvent) {
		LogUtils.logInfo(this, "fireDownloadEvent $event")
		// Each listener gets its own coroutine on the main dispatcher, so listeners run on the
		// main thread after this call has returned.
		listeners.forEach { listener ->
			CoroutineScope(Dispatchers.Main).launch { listener.onDownloadEvent(event) }
		}
	}

	private fun pushServiceToForeground() {
		LogUtils.logVerbose(this, "pushServiceToForeground")
		// With no attached service nothing happens, and foreground stays false.
		downloadService?.let {
			engine.initNotifications(it, config)
			foreground = true
		}
	}

	private fun removeServiceFromForeground() {
		LogUtils.logVerbose(this, "removeServiceFromForeground")
		downloadService?.stopForeground(true)
		foreground = false
	}

	private fun setActivity(activity: Activity?) {
		activityRef = WeakReference(activity)
	}

	private fun setPendingRequest(request: DownloadRequest) {
		// An equal request is registered with the engine only once.
		if (request == pendingRequest) return
		pendingRequest = request
		engine.registerRequest(request)
	}

    override fun restoreDownloadUris(content: ContentId) {
        statusStore.restoreDownloadUris(content)
    }

    override fun cancelDownloadById(id: Int) {
		LogUtils.logVerbose(this, "cancel $id")
		engine.cancelRequestById(id)
	}

    override fun stop() {
        stopDownloadService()
    }

	override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogUtils.logVerbose(this, "onServiceConnected")
		bound = true
	}

	override fun onServiceDisconnected(name: ComponentName?) {
        LogUtils.logVerbose(this, "onServiceDisconnected")
		bound = false
	}

	override fun getDownloadStatusMap() : Map<String, DownloadMetadata?> {
		return statusStore.getMetadataMap() ?: emptyMap()
	}

	fun init(context: Context) {
        LogUtils.logInfo(this, "init")
		this.context = WeakReference(context)
	}

	/**
	 * Gives the engine the running service and a fresh start time. Foreground is applied only if
	 * shouldRunInForeground holds at this moment.
	 */
	fun attachService(service: DownloadService) {
		downloadService = service
		startTime = System.currentTimeMillis()
		engine.attachService(service, startTime)
		if (shouldRunInForeground()) {
			pushServiceToForeground()
		}
		bound = true
	}

	/**
	 * statusStore is initialised only while the context is still alive; the engine gets the config
	 * either way.
	 */
	override fun setConfig(config: DownloadConfig) {
		this.config = config
		getContext()?.let { ctx ->
			statusStore.init(ctx, this.config, engine)
		}
		engine.setConfig(config)
	}

	/**
	 * Replays through startDownload, which returns early if the engine already has this content.
	 */
	override fun resumePendingDownload() {
		pendingRequest?.let {
			startDownload(it, activityRef?.get())
		}
	}

	override fun startDownload(request: DownloadRequest, activity: Activity?) {
        LogUtils.logInfo(this, "startDownload ${request.contentId}")

		if (hasRequestFor(request.contentId)) return

		// Missing storage fails the request at once, with a toast and a COMPLETE_FAILED event when
		// a context is available.
		if (!StorageUtils.isExternalStorageMounted) {
			val ctx = getContext()
			if (ctx != null) {
				Toast.makeText(ctx, R.string.storage_unavailable, Toast.LENGTH_SHORT).show()
				fireDownloadEvent(DownloadEvent(ctx, request, DownloadEventType.COMPLETE_FAILED, error = null))
			}
			return
		}

		config.lifecycleManager?.addObserver(this)
		setPendingRequest(request)
		setActivity(activity)

		// When not bound, the service is started and bound, and the request stays pending instead
		// of being enqueued here.
		if (bound) {
			if (config.storageType == StorageLocation.PRIVATE) {
				enqueueRequest(request)
			} else {
				// Without an activity no permission request is made, and the download is enqueued
				// directly.
				if (activity != null) {
					// Public storage needs the write permission before the download starts
					config.lifecycleManager?.let {
						// Needs a lifecycle host; without one nothing happens and the request
						// stays pending. The answer comes back through onResult.
						PermissionManager.requestPermission(
                            activity,
							PermissionRequest(
								it,
								listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
								request.permissionsRational,
								this
							)
						)
					}
				} else {
					enqueueRequest(request)
				}
			}
		} else {
			startDownloadService(DownloadService::class.java.name + ".action.START_DOWNLOAD")
		}
	}

	override fun cancel(request: DownloadRequest) {
		LogUtils.logVerbose(this, "cancel ${request.contentId}")
		engine.cancelRequest(request)
	}

	override fun observeDownloads(observer: Observer<Map<String, DownloadMetadata?>>) {
		statusStore.observeMetadata(observer)
	}

	override fun unobserveDownloads(observer: Observer<Map<String, DownloadMetadata?>>) {
		statusStore.removeMetadataObserver(observer)
	}

	/**
	 * A denial leaves the request pending. A grant enqueues whatever is pending now, which may be
	 * a newer request than the one that asked.
	 */
	override fun onResult(isGranted: Boolean) {
        LogUtils.logInfo(this, "onPermissionRequestComplete granted : $isGranted")
		if (!isGranted) return
		pendingRequest?.let {
			enqueueRequest(it)
		}
	}

	override fun addListener(listener: DownloadEventListener) {
		// Duplicates are skipped, so each listener receives a fired event once.
		if (listeners.contains(listener)) return
		listeners.add(listener)
	}

	override fun removeListener(listener: DownloadEventListener) {
		listeners.remove(listener)
	}

	override fun hasRequestFor(content: ContentId): Boolean {
		return engine.hasRequestFor(content)
	}

	override fun getContentKey(content: ContentId): String {
		return statusStore.getContentKey(content)
	}

	override fun deleteDownload(request: DownloadRequest) {
		getContext()?.let {
			engine.deleteDownload(it, request)
		}
	}

	override fun onDownloadEvent(evt: DownloadEvent) {
		fireDownloadEvent(evt)
	}

	/**
	 * Drops the foreground notification before the host is destroyed; onPostDestroy restores it if
	 * the service is still bound.
	 */
	override fun onPreDestroy() {
		removeServiceFromForeground()
	}

	override fun onPostDestroy() {
		if (bound) {
			pushServiceToForeground()
		}
	}

	override fun isSameContent(serviceOne: MediaService?, serviceTwo: MediaService?): Boolean {
		// Only ContentId instances can match; two are the same when statusStore gives them equal
		// keys.
		return if (serviceOne !is ContentId || serviceTwo !is ContentId) false
		else getContentKey(serviceOne) == getContentKey(serviceTwo)
	}

	override fun getRequest(content: ContentId): DownloadRequest? {
		return engine.getRequest(content)
	}

	override fun hasMetadata(content: ContentId): Boolean {
		return statusStore.hasMetadata(content)
	}

	override fun getProgress(content: ContentId): Float? {
		return engine.getProgress(content)
	}

}
