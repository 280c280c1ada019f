/*
 * Waits for a COMPLETE event from an IP_OD source, then unregisters itself and plays the current
 * station again, so it acts once per registration.
 */
package com.renvolia.templateapp.core.tracks

import app.core.internal.StationManager
import playback3.AudioEvent
import playback3.PlayerEventListener
import playback3.SourceType
import app.player2.PlayerManager

class TrackPreviewCompleteListener : PlayerEventListener {
    override fun playerEventReceived(evt: AudioEvent) {
        if (evt.sourceType == SourceType.IP_OD && evt.event == AudioEvent.EventType.COMPLETE) {
            PlayerManager.removePlayerEventListener(this)
            StationManager.currentStation?.play()
        }
    }
}
