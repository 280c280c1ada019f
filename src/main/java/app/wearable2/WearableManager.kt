/*
 * Singleton that routes messages between the app and wearable providers and keeps a wearable
 * service in the foreground. Outgoing data from updateData and respond is wrapped as a
 * ProviderMessage and recorded in pendingMessages. The provider's onSent or onSendFailed callback
 * then looks up that entry, notifies the listener subscribed for its status, and drops the entry.
 * Incoming messages go through handleResponse, which serves image requests itself and passes other
 * messages to subscribers, deferring them until the app is ready. init must run before anything
 * that reads the lateinit context.
 */
package app.wearable2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.util.Base64
import app.device.isWatch
import com.renvolia.u105.R
import app.image3.drawableToBitmap
import app.imageloader.ImageLoadListener
import app.log.LogUtils
import app.wearable.api.AdResponse
import app.wearable.api.AdServiceBinder
import app.wearable.api.ExtraParams
import app.wearable.api.Identifiable
import app.wearable.api.MessageInfo
import app.wearable.api.MessageType
import app.wearable.api.ProvidersListener
import app.wearable.api.RequestEnvelope
import app.wearable.api.ResponseListener
import app.wearable.api.WearableProvider
import com.renvolia.framework.wearable.WearableService
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object WearableManager : AdServiceBinder<WearableConfig>(), ServiceConnection  {

    private var initialised: Boolean = false
    private var wearableService: WearableService? = null
    /**
     * Held weakly so the manager does not keep the context alive, which means every read must
     * handle a cleared reference; reading it before init throws.
     */
    private lateinit var context: WeakReference<Context>
    private var notificationManager: NotificationManager? = null

    override fun onSendFailed( message: MessageInfo) {
        // The lookup matches by instance: ProviderMessage defines no equals, so only the object
        // that was handed to the provider finds its entry.
        val adResponse = pendingMessages[message]
        adResponse?.let {
            listenersById.get(adResponse.status)?.onSendFailed(adResponse)
        }
        // The entry is removed even when no listener was found, so a message is reported at most
        // once across onSent and onSendFailed.
        pendingMessages.remove(message)
    }

    override fun isConnected(): Boolean {
        // Returns true as soon as any provider has reported a non-empty node list, and false when
        // none has reported yet.
        for ((_, nodes) in nodesByProvider) {
            if (nodes.isNotEmpty()) return true
        }
        return false
    }

    override fun sendRequest(request: Identifiable, data: String): AdResponse {
        // Only wraps the id and data; nothing is sent here.
        return WearableMessage(request.id,data)
    }

    override fun subscribe(listener: ResponseListener, vararg requests: Identifiable) {
        requests.forEach {
            // Each id holds one listener, so subscribing again for the same id replaces the
            // earlier listener.
            listenersById[it.id] = listener
        }
    }

    override fun onProviderData(provider: WearableProvider<*>, nodes: List<ExtraParams>) {
        // Replaces that provider's previous list, then notifies listeners on a background
        // coroutine with the shared map itself rather than a snapshot.
        nodesByProvider[provider] = nodes
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            listeners.forEach {
                it.onProvidersUpdated(nodesByProvider)
            }
        }
    }

    override fun onSent(message: MessageInfo) {
        val adResponse = pendingMessages[message]
        adResponse?.let {
            listenersById.get(adResponse.status)?.onSent(adResponse)
        }
        pendingMessages.remove(message)
    }

    override fun updateData(messageId: Identifiable, data: String) {
        val response = WearableMessage(messageId.id, data)
        // Each provider gets its own ProviderMessage instance, and so its own pending entry and
        // its own sent or failed report; with no providers, nothing is sent.
        config.wearableProviders.forEach { provider ->
            val message = ProviderMessage.fromWearable(response)
            pendingMessages[message] = response
            provider.submit(message)
        }
    }

    override fun respond(message : AdResponse, to : RequestEnvelope) {
        val providerMessage = ProviderMessage.fromWearable(message)
        // Recorded before dispatch, so an onSent or onSendFailed raised during dispatch can
        // already find the entry.
        pendingMessages[providerMessage] = message
        to.provider.dispatch(providerMessage, to)
    }

    override fun handleResponse(response: MessageInfo, from: RequestEnvelope): Boolean {
        // Text that is not JSON holding messageId and data parses to null, which leaves the status
        // null.
        val parsedResponse = WearableMessage.parse(response)
        val status = parsedResponse?.status

        // If the app is ready, any message that we have a listener service for, pass it off
        if (config.appInitHandler.isReady()) {
            // For example, a message whose messageId equals IMAGE_REQ.id is answered here and
            // reported as handled, while one whose id has no subscriber returns false.
            return when (status) {
                MessageType.IMAGE_REQ.id -> {
                    handleImageRequest(parsedResponse,from)
                    return true
                }
                null -> false
                else -> {
                    val listener = listenersById[status]
                    return listener?.shouldAccept(parsedResponse, from) ?: false
                }
            }

        // If the app isnt ready for this message, handle it later
        } else {
            // While the app is not ready, the message is handed to the readiness callback and
            // reported as handled at once; with DefaultAppInitHandler the callback receives false,
            // so these messages are dropped.
            config.appInitHandler.whenReady { ready ->
                if (ready) {
                    when (status) {
                        null -> Unit
                        MessageType.IMAGE_REQ.id -> handleImageRequest(parsedResponse,from)
                        else -> {
                            val listener = listenersById[status]
                            listener?.shouldAccept(parsedResponse, from)
                        }
                    }
                }
            }
            return true
        }
    }

    override fun addListener(listener: ProvidersListener) {
        // Skips duplicates; the copy-on-write list lets onProviderData iterate while listeners are
        // added or removed.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: ProvidersListener) {
        listeners.remove(listener)
    }

    override fun cancel(vararg requests: Identifiable) {
        requests.forEach {
            // Only unsubscribes: entries still in pendingMessages stay there, and their callbacks
            // then find no listener.
            listenersById.remove(it.id)
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        LogUtils.logVerbose(this, "onServiceConnected")
        initialised = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogUtils.logVerbose(this, "onServiceDisconnected")
    }

    /**
     * Starts as the shared default, with no providers and a never-ready handler, until setConfig
     * replaces it.
     */
    private var config = WearableConfig.getDefaultConfig()
    /**
     * Keyed by the ProviderMessage instance given to a provider; each entry leaves on onSent or
     * onSendFailed.
     */
    private val pendingMessages = ConcurrentHashMap<MessageInfo, AdResponse>()
    /**
     * Maps a request id, which arrives as a message status, to its subscriber.
     */
    private val listenersById = ConcurrentHashMap<Int, ResponseListener>()
    private val listeners = CopyOnWriteArrayList<ProvidersListener>()
    private val nodesByProvider = ConcurrentHashMap<WearableProvider<*>, List<ExtraParams>>()

    private const val NOTIFICATION_ID = 777

    override fun isBound() : Boolean {
        // Counts as bound only while the context is alive and is a watch; a cleared context gives
        // false.
        return context.get()?.let {
            it.isWatch()
        } ?: false
    }

    fun createNotification() : Notification? {
        // Returns null once the context has been collected.
        context.get()?.let { service ->
            val pack = service.getString(R.string.app_name)
            // The app name serves as the channel id, name and description, so repeated calls reuse
            // the one channel.
            val channelId = pack
            val channel = NotificationChannel(pack, pack, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = pack
                setShowBadge(false)
                setSound(null, null)
            }
            // pushServiceToForeground calls this only on API 26 and above, which
            // NotificationChannel requires; if init never ran, the channel is not registered.
            notificationManager?.createNotificationChannel(channel)
            val builder = Notification.Builder(service, channelId)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.notification_text))
                .setSmallIcon(R.drawable.ic_notification)
            return builder.build()
        } ?: run {
            return null
        }
    }

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.context = WeakReference(context)
    }

    fun onServiceBound(wearableService : WearableService) {
        LogUtils.logVerbose(this, "onServiceBound")
        this.wearableService = wearableService
        // The service is stored before pushServiceToForeground, which needs it to start the
        // foreground notification.
        initialised = true
        pushServiceToForeground()
    }

    override fun setConfig(config : WearableConfig) {
        this.config = config
        // Attaching routes each provider's callbacks to this manager; providers of the replaced
        // config are left attached.
        config.wearableProviders.forEach { provider ->
            provider.attach(this)
        }
    }

    private fun pushServiceToForeground() {
        LogUtils.logVerbose(this, "pushServiceToForeground")
        // Below API 26, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotification()?.let { notification ->
                wearableService?.startForeground(NOTIFICATION_ID, notification)
            }
        }
    }

    private fun encodeImageResponse(imageUrl: String, image: String) : String {
        // Example: url "a" with an empty image gives {"imageUrl":"a","image":""}.
        val json = JSONObject()
        json.put("imageUrl", imageUrl)
        json.put("image", image)
        return json.toString()
    }

    private fun handleImageRequest(message : WearableMessage?, from : RequestEnvelope) {
        // A null message becomes an empty string; empty or key-less text makes JSONObject or
        // getString throw, and the exception propagates to handleResponse's caller.
        val url = JSONObject(message?.message ?: "").getString("imageUrl")

        val c = context.get()
        // Without a live context, the reply is an IMAGE_RESPONSE with empty data rather than the
        // imageUrl and image JSON.
        if (url != null && c != null) {
            // Asks for an image of at most 100 by 100 pixels; if the config has no image request
            // factory, the chain stops and no reply is sent.
            config.imageRequestFactory?.newInstance()
                ?.maxWidth(100)
                ?.maxHeight(100)
                ?.load(url)
                ?.fetch(c,object :
                    ImageLoadListener {
                    override fun onException(e: Exception): Boolean {
                        // On failure the requester still gets a reply, carrying the url with an
                        // empty image.
                        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                            respond(WearableMessage(MessageType.IMAGE_RESPONSE.id, encodeImageResponse(url, "")), from)
                        }
                        return true
                    }

                    override fun onResourceReady(drawable: Drawable): Boolean {
                        // A drawable that is not a bitmap is drawn into one; one that cannot be
                        // drawn is answered as a failed load.
                        val bitmap = drawableToBitmap(drawable) ?: return onException(IllegalStateException("no bitmap"))
                        val outputStream = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value is ignored; the bytes are then
                        // Base64 encoded so they fit in the JSON text.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        val byteArray: ByteArray = outputStream.toByteArray()
                        val base64encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                        // The reply is sent from a background coroutine rather than from the
                        // loader callback.
                        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                            respond(WearableMessage(MessageType.IMAGE_RESPONSE.id, encodeImageResponse(url, base64encoded)), from)
                        }
                        return true
                    }
                })
        } else {
            respond(WearableMessage(MessageType.IMAGE_RESPONSE.id,""),from)
        }
    }

}
