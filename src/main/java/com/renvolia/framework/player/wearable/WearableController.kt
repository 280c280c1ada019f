/*
 * Connects a local player to a paired wearable by exchanging JSON messages tagged with the PLAYER
 * message type. Changes on the player side (now-playing detail, playlist, playback state) are
 * serialized and pushed with sendToWearable. Incoming PLAYER messages go through shouldAccept to
 * handlePlayerMessage, which decodes the command and then either drives the player or answers the
 * sender through sendResponse. Now-playing and playback-state reports that arrive from the
 * wearable become AudioEvents for the registered listeners. init must be called to subscribe this
 * object, or no incoming messages reach these handlers.
 */
package com.renvolia.framework.player.wearable

import android.os.Bundle
import com.google.gson.ExclusionStrategy
import com.renvolia.framework.gson.JsonUtils
import ralteza.TypeAdapterRegistry
import app.log.LogUtils
import message.Message
import playback3.AudioEvent
import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.PlayerEvents
import playback3.SourceType
import remoteplayback.CurrentItemHolder
import remoteplayback.NotificationContent
import remoteplayback.PlaybackSnapshot
import remoteplayback.PlaylistState
import remoteplayback.RemoteCommand
import remoteplayback.toMediaMetadata
import remoteplayback.toNotificationContent
import remoteplayback.toPlaybackState
import app.wearable.api.AdResponse
import app.wearable.api.MessageType
import app.wearable.api.RequestEnvelope
import app.wearable.api.ResponseListener
import app.wearable.api.ServiceApi

class WearableController(private val wearableManager: ServiceApi, private val player: PlayerController, private val exclusionStrategy: ExclusionStrategy?) : PlayerEvents, ResponseListener {

    companion object

    /**
     * dispatchPlayerEvent notifies these listeners in the order they were registered.
     */
    private var listeners = mutableListOf<PlayerEventListener>()

    // <editor-fold defaultstate="collapsed" desc="override fun addListener(listener: PlayerEventListener)">
    override fun addPlayerEventListener(listener: PlayerEventListener) {
        // The contains check makes registration idempotent, so a listener added twice still gets
        // one call per event.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="override fun removeListener(listener: PlayerEventListener)">
    override fun removePlayerEventListener(listener: PlayerEventListener) {
        listeners.remove(listener)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Interface Handlers ">
    override fun onSendFailed(message: AdResponse) {
        // A failed send is only logged; nothing is retried or queued.
        LogUtils.logVerbose(this, "Error sending message : requestId ${message.status} : data ${message.message}")
    }

    override fun onSent(message: AdResponse) {
        LogUtils.logVerbose(this, "Message sent successfully : requestId ${message.status} : data ${message.message}")
    }

    override fun shouldAccept(response: AdResponse, from: RequestEnvelope): Boolean {

        LogUtils.logVerbose(this, "On message received : requestId ${response.status} : data ${response.message}")

        // Only messages whose status equals the PLAYER type id are decoded. Every other message is
        // reported as not accepted by returning false.
        return if (response.status == MessageType.PLAYER.id) {

            handlePlayerMessage(response, from)

        } else {
            false
        }

    }

    /**
     * The index is found with indexOf, which uses equality and not id matching as indexOfService
     * does. A null list or a current service that is not in the list gives -1. This method returns
     * true even in that case.
     */
    private fun sendPlaylist(from: RequestEnvelope): Boolean {
        val c = player.currentService
        val s = player.serviceList

        // For example, list [A, B, C] with current B serializes index 1, and a null list
        // serializes index -1.
        val m = JsonUtils.toJsonString(PlaylistState(
                s,
                s?.indexOf(c)
                        ?: -1,
                c
        ),
                exclusionStrategy,
                TypeAdapterRegistry.serviceAdapterFactory(),
                TypeAdapterRegistry.serviceListAdapterFactory(),
                TypeAdapterRegistry.sourceAdapterFactory(),
                TypeAdapterRegistry.sourceListAdapterFactory()
        )

        sendResponse(RemoteCommand.PLAYLIST, m, from)
        return true
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Event Handlers ">
    override fun setNotificationDetail(detail: NotificationDetail) {

        // Unlike the two methods below, no connection check comes before this push.
        val m = JsonUtils.toJsonString(detail.toNotificationContent())

        sendToWearable(RemoteCommand.NOW_PLAYING, m)

    }

    override fun setPlaylistAndCurrent(list: List<MediaService>, playlistIndex: Int, currentService: MediaService) {

        // When the wearable is disconnected, the update is dropped without being serialized. It is
        // not kept for later.
        if (!wearableManager.isConnected()) return

        val m = JsonUtils.toJsonString(PlaylistState(
                list,
                playlistIndex,
                currentService
        ),
                exclusionStrategy,
                TypeAdapterRegistry.serviceAdapterFactory(),
                TypeAdapterRegistry.serviceListAdapterFactory(),
                TypeAdapterRegistry.sourceAdapterFactory(),
                TypeAdapterRegistry.sourceListAdapterFactory()
        )

        sendToWearable(RemoteCommand.PLAYLIST, m)

    }

    override fun updatePlaybackState(playbackState: AudioEvent.PlaybackState, position: Long, speed: Float, hasNext: Boolean, hasPrevious: Boolean, source: PlaybackSource?) {

        if (!wearableManager.isConnected()) return

        // With no source, canPause is sent as false.
        val m = JsonUtils.toJsonString(PlaybackSnapshot(playbackState, position, speed, hasNext, hasPrevious, source?.canPause() ?: false))

        sendToWearable(RemoteCommand.PLAYBACK_STATE, m)

    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Functions ">
    override fun init() {
        // Registers this controller as the response listener for PLAYER messages. The incoming
        // command handlers below are reached only through this subscription.
        wearableManager.subscribe(this, MessageType.PLAYER)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Internal ">
    // Position of the service in the list, matched by id; -1 when absent
    private fun indexOfService(service: MediaService, serviceList: List<MediaService>): Int {
        // Matching uses id, not equality, so a service decoded from the wearable can match the
        // local instance. For example, ids [7, 9, 4] searched for id 9 return 1.
        serviceList.forEachIndexed { index, item ->
            if (item.id == service.id) return index
        }
        return -1
    }

    private fun handleNowPlaying(data: String?): Boolean {
        // Null or empty data is rejected. Parse failures are logged and also return false.
        return if (data.isNullOrEmpty()) false
        else {
            try {

                // Applies the wearable's now-playing detail to the local player first, then
                // notifies listeners. The dispatched event carries UNKNOWN as its playback state.
                player.setNotificationDetail(JsonUtils.fromJsonString<NotificationContent>(data).toMediaMetadata())

                dispatchPlayerEvent(AudioEvent.EventType.WEARABLE_NOW_PLAYING_UPDATED)

                return true

            } catch (e: Exception) {
                LogUtils.logException(this, e)
                return false
            }
        }
    }

    private fun sendNowPlaying(from: RequestEnvelope): Boolean {
        // Answers false when the player has no notification detail, so no reply is sent.
        return if (null == player.notificationDetail) false
        else {

            val m = player.notificationDetail?.let { JsonUtils.toJsonString(it.toNotificationContent()) } ?: ""

            sendResponse(RemoteCommand.NOW_PLAYING, m, from)

            true
        }
    }

    private fun handlePause(): Boolean {
        player.pause()
        return true
    }

    private fun handlePlay(data: String?): Boolean {
        // Empty data means a plain resume of the current playback.
        return if (data.isNullOrEmpty()) {
            player.play()
            true
        } else {
            try {

                val current = JsonUtils.fromJsonString<CurrentItemHolder>(data,
                        TypeAdapterRegistry.serviceAdapterFactory(),
                        TypeAdapterRegistry.serviceListAdapterFactory(),
                        TypeAdapterRegistry.sourceAdapterFactory(),
                        TypeAdapterRegistry.sourceListAdapterFactory()
                )

                val list = player.serviceList ?: listOf()

                val index = if (list.isNotEmpty()) {

                    // With a non-empty list, a holder that has no item ends handlePlay early with
                    // false.
                    indexOfService(current.item ?: return false, list)

                } else {
                    -1
                }
                // If the item is in the local list, that list is played from its index; otherwise
                // only the item is selected. For example, list ids [3, 5] with item id 5 calls
                // setPlaylist(list, 1), while item id 8 calls selectService.
                if (index >= 0) player.setPlaylist(list, index)
                else player.selectService(current.item)

                true

            } catch (e: Exception) {
                LogUtils.logException(this, e)

                false
            }
        }
    }

    private fun handlePlaybackState(data: String?): Boolean {
        return if (data.isNullOrEmpty()) false
        else {
            try {

                // Only playbackState is forwarded to listeners. The decoded position, speed,
                // next/previous flags and pause capability are not used here.
                JsonUtils.fromJsonString<PlaybackSnapshot>(data).apply {

                    dispatchPlayerEvent(AudioEvent.EventType.PLAYBACK, playbackState)

                }

                return true

            } catch (e: Exception) {
                LogUtils.logException(this, e)
                return false
            }
        }
    }

    private fun sendPlaybackState(from: RequestEnvelope): Boolean {

        // Builds the snapshot from the player's live state at the moment of the request.
        val m = JsonUtils.toJsonString(player.toPlaybackState())

        sendResponse(RemoteCommand.PLAYBACK_STATE, m, from)

        return true

    }

    private fun handlePlayerMessage(response: AdResponse, from: RequestEnvelope): Boolean {

        val messageStr = response.message

        try {

            // The outer Message carries a command id and a data string. Unknown ids fall to else
            // and return false. Exceptions thrown while parsing, or not caught by a handler, are
            // logged here and also return false.
            val message = JsonUtils.fromJsonString<Message>(messageStr)

            return when (RemoteCommand.fromId(message.messageId)) {

                RemoteCommand.PLAY -> handlePlay(message.data)

                RemoteCommand.STOP -> handleStop()

                RemoteCommand.PAUSE -> handlePause()

                RemoteCommand.NOW_PLAYING -> handleNowPlaying(message.data)

                RemoteCommand.NOW_PLAYING_REQ -> sendNowPlaying(from)

                RemoteCommand.PLAYBACK_STATE -> handlePlaybackState(message.data)

                RemoteCommand.PLAYBACK_STATE_REQ -> sendPlaybackState(from)

                RemoteCommand.PLAYLIST_REQ -> sendPlaylist(from)

                RemoteCommand.PLAYLIST -> handlePlaylistChange(message.data)

                else -> false
            }

        } catch (e: Exception) {

            LogUtils.logException(this, e)

            return false

        }

    }

    private fun handlePlaylistChange(data: String?): Boolean {

        return if (data.isNullOrEmpty()) false
        else {
            try {

                // Unlike handlePlay, this decoding also registers the playlist adapter factory.
                val playlistState = JsonUtils.fromJsonString<PlaylistState>(data,
                        TypeAdapterRegistry.serviceAdapterFactory(),
                        TypeAdapterRegistry.serviceListAdapterFactory(),
                        TypeAdapterRegistry.sourceAdapterFactory(),
                        TypeAdapterRegistry.sourceListAdapterFactory(),
                        TypeAdapterRegistry.playlistAdapterFactory()
                )

                playlistState.run {
                    currentService?.apply {

                        // A null playlist becomes a one-item list of the current service, and a
                        // negative index is raised to 0. For example, playlist null with index -1
                        // calls setServiceList([current], 0).
                        player.setServiceList(playlist
                                ?: listOf(this@apply), if (currentServiceIndex < 0) 0 else currentServiceIndex)

                        return true

                    }
                }

                // Reached only when the decoded state has no current service, which leaves the
                // player unchanged.
                false

            } catch (e: Exception) {
                LogUtils.logException(this, e)
                return false
            }
        }
    }

    private fun handleStop(): Boolean {
        player.stop()
        return true
    }

    private fun sendResponse(command: RemoteCommand, s: String, from: RequestEnvelope) {
        val message = JsonUtils.toJsonString(Message(command.getId(), s))
        // The reply is built as a PLAYER request, and its result is passed to respond together
        // with the incoming envelope, which ties the reply to the original request.
        wearableManager.respond(wearableManager.sendRequest(MessageType.PLAYER, message), from)
    }

    private fun sendToWearable(command: RemoteCommand, s: String) {

        val message = JsonUtils.toJsonString(Message(command.getId(), s))
        // Publishes through updateData rather than answering a request, so these pushes need no
        // envelope.
        wearableManager.updateData(MessageType.PLAYER, message)

    }

    // <editor-fold defaultstate="collapsed" desc="DispatchPlayerEvent">
    private fun dispatchPlayerEvent(eventType: AudioEvent.EventType = AudioEvent.EventType.UNKNOWN, playbackState: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN, bundle: Bundle? = null) {
        // The source type is read from the player at dispatch time and falls back to UNKNOWN when
        // there is no current source.
        val source = player.currentSource
        val sourceType = source?.sourceType ?: SourceType.UNKNOWN

        val audioEvent = AudioEvent(this, eventType, playbackState, sourceType, bundle)

        // Each listener is called synchronously with the same event, which names this controller
        // as its origin.
        listeners.forEach { it.playerEventReceived(audioEvent) }

    }
    // </editor-fold>

    // </editor-fold>

}
