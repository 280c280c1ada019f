/*
 * Adds listener, media service and notification-detail hooks to PlayerController. Each defaults to
 * doing nothing or returning null, so implementers override only what they support.
 */
package app.player7

import playback3.MediaService
import playback3.NotificationDetail
import playback3.PlayerController
import playback3.SelectionListener

interface PlayerListeners: PlayerController {
    fun addListener(listener: SelectionListener){}
    fun removeListener(listener: SelectionListener){}

    fun getService(): MediaService? { return null}

    fun getDetail(): NotificationDetail? { return null }
    fun setDetail(detail: NotificationDetail?){}
    fun updateDetail(detail: NotificationDetail){}
}
