/*
 * Runs playback as both a started and a bound service and routes intent actions to the shared
 * PlayerManager. onStartCommand and onBind both pass their intent to handleAction. handleAction
 * compares the action with names prefixed by this class's full name and calls the matching
 * PlayerManager command. Binding also registers the service with PlayerManager and returns
 * PlayerManager itself as the binder.
 */
package com.renvolia.framework.player

import android.content.Intent
import android.os.IBinder
import app.log.LogUtils
import app.player2.PlayerManager
import playback2.PlaybackService

class PlayerService : PlaybackService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        LogUtils.logVerbose(this, "onStartCommand()")

        // The parent PlaybackService handles the start first, and this class's own actions run
        // afterwards.
        super.onStartCommand(intent, flags, startId)

        // Handle our intents...
        handleAction(intent)

        // Don't recreate the service if the system kills it
        return START_NOT_STICKY

    }

    override fun onBind(intent: Intent?): IBinder? {

        LogUtils.logVerbose(this, "onServiceBound()")

        // The service is registered with PlayerManager before any action carried by the bind
        // intent is handled.
        PlayerManager.onServiceBound(this)

        enterForeground()

        // and handle any service action
        handleAction(intent)

        // Clients that bind get PlayerManager as their IBinder, so they talk to the shared manager
        // directly.
        return PlayerManager

    }

    private fun enterForeground() {

        LogUtils.logVerbose(this, "enterForeground()")

    }

    private fun handleAction(intent: Intent?) {

        // A null intent does nothing.
        if (intent == null) return

        // capture the action
        val action = intent.action

        LogUtils.logVerbose(this, "action: $action")

        // nb. act on the action
        if (action != null) {
            // Actions are prefixed with this class's full name, for example
            // "com.renvolia.framework.player.PlayerService.action.PLAY". Any other string matches
            // no branch and does nothing.
            when (action) {
                "${PlayerService::class.java.name}.action.PLAY" -> play()
                "${PlayerService::class.java.name}.action.STOP" -> stop()
                "${PlayerService::class.java.name}.action.NEXT" -> skipNext()
                "${PlayerService::class.java.name}.action.PREVIOUS" -> skipPrevious()
                "${PlayerService::class.java.name}.action.FORWARD" -> fastForward()
                "${PlayerService::class.java.name}.action.REWIND" -> rewind()
                "${PlayerService::class.java.name}.action.PAUSE" -> pause()
                "${PlayerService::class.java.name}.action.DISCONNECT" -> disconnect()
            }
        }

    }

    /**
     * DISCONNECT calls stopAndDisconnect, whereas the STOP action only calls PlayerManager.stop.
     */
    fun disconnect() {

        PlayerManager.stopAndDisconnect()

    }

    fun pause() {

        PlayerManager.pause()

    }

    fun play() {

        PlayerManager.play()

    }

    fun rewind() {

        PlayerManager.rewind()

    }

    fun fastForward() {

        PlayerManager.fastForward()

    }

    fun skipPrevious() {

        PlayerManager.skipPrevious()

    }

    fun skipNext() {

        PlayerManager.skipNext()

    }

    fun stop() {

        PlayerManager.stop()

    }

}
