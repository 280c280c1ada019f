/*
 * Turns broadcast actions from a widget into player commands. When the player is not available, it
 * remembers the action instead. onReceive passes the intent's action to handlePlaybackAction in
 * the companion object. That method compares the action with strings built from this class's fully
 * qualified name. If the player is available, it calls the matching PlayerManager method.
 * Otherwise it saves the action in pendingPlaybackAction, which lives in the companion and so
 * outlives any single receiver instance.
 */
package com.renvolia.framework.player.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.LogUtils
import app.player2.PlayerManager
import availability.PlayerAvailability

class WidgetActionReceiver : BroadcastReceiver() {
    /**
     * A null intent or a null action is ignored, so nothing is logged and the pending state does
     * not change.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let {
            handlePlaybackAction(it)
        }
    }


    /**
     * State here is shared by every WidgetActionReceiver instance, because companion members exist
     * once per class and not once per received broadcast.
     */
    companion object PlaybackActionCompanion {
        /**
         * Holds at most one action. A second action that arrives while the player is unavailable
         * overwrites the first, for example PLAY and then STOP leaves only STOP stored.
         */
        private var pendingPlaybackAction: String? = null

        /**
         * An action that matches none of the branches below falls through the when with no effect,
         * and any stored pending action stays as it was.
         */
        private fun handlePlaybackAction(action: String) {
            LogUtils.logVerbose(this, "handle playback action: $action")
            when {
                // Action strings depend on the class name, for example
                // "com.renvolia.framework.player.widget.WidgetActionReceiver.action.PLAY".
                // Renaming or moving this class changes every expected string, so senders must
                // build them the same way.
                action == WidgetActionReceiver::class.java.name + ".action.PLAY" -> {
                    when {
                        // Availability is checked again on every broadcast rather than cached, so
                        // the same action can run now or be deferred depending on the player's
                        // current state.
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.play()
                            clearPendingPlaybackAction()
                        }
                        else -> storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.STOP" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.stop()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.NEXT" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.skipToNext()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.PREVIOUS" -> {

                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.skipToPrevious()

                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.FORWARD" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.fastForward()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.REWIND" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.rewind()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.PAUSE" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.pause()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
                action == WidgetActionReceiver::class.java.name + ".action.DISCONNECT" -> {
                    when {
                        PlayerAvailability.isAvailable() -> {
                            PlayerManager.disconnect()
                            clearPendingPlaybackAction()
                        }
                        else ->   storePendingAction(action)
                    }
                }
            }

        }


        /**
         * Replaces any earlier pending value rather than queueing it.
         */
        private fun storePendingAction(action: String) {
            LogUtils.logVerbose(this, "Store pending playback action $action")
            pendingPlaybackAction = action
        }




        private fun clearPendingPlaybackAction() {
            LogUtils.logVerbose(this, "clearPendingPlaybackAction")
            pendingPlaybackAction = null
        }
    }
}
