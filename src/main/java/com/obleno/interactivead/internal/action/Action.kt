/*
 * Defines the contract for interactive-ad actions. An Action holds its ActionTypeData, runs when
 * start() is called and reports back through a weakly referenced ActionListener with events,
 * completion, raw tracking and URI-handling queries. ActionFactory turns the data's ActionId into
 * a concrete Action class. Any id without a branch yields null.
 */
package com.obleno.interactivead.internal.action

import android.net.Uri
import lanmemex.AutoStartAction
import lanmemex.BrowseAction
import lanmemex.CalendarAction
import lanmemex.CallAction
import lanmemex.DownloadImageFileAction
import lanmemex.DownloadPassFileAction
import lanmemex.NavigateAction
import lanmemex.NegativeAction
import lanmemex.PermissionAction
import lanmemex.SendEmailAction
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import java.lang.ref.WeakReference
import app.events2.InteractiveTrackingKey

interface Action {
    /**
     * The listener is held through a WeakReference, and null is accepted, so an action never keeps
     * its listener alive.
     */
    fun setListener(
        listener: WeakReference<ActionListener>?
    )

    interface ActionListener {
        fun actionEvent(
            action: Action,
            interactivityEvent: InteractivityEvent
        )
        fun actionDone(
            action: Action
        )
        fun canHandleUri(
            uri: Uri
        ): Boolean
        /**
         * Raw tracking event
         */
        fun actionTrackEvent(
            action: Action,
            key: InteractiveTrackingKey,
            parameters: Map<String, String>? = null
        )
    }

    /**
     * Action Id, used to create the proper Action instance
     */
    enum class ActionId(
        val value: String
    ) {
        BROWSE("browse"),
        CALENDAR("calendar"),
        CALL("call"),
        DOWNLOAD_IMAGE_FILE("downloadImageFile"),
        DOWNLOAD_PASS_FILE("downloadPassFile"),
        NAVIGATE("navigate"),
        PERMISSION("permission"),
        PLAY_MEDIA_FILE("playMediaFile"),
        SEND_EMAIL("sendEmail"),
        SKIP("skip"),
        IN_APP_NOTIFICATION_DISMISS("in-app-notification-dismiss"),
        NONE("none")
    }

    class ActionFactory {
        fun createAction(
            data: ActionTypeData?
        ): Action? {
            var action: Action? = null
            // A null data argument makes data?.id null and falls through to else.
            // IN_APP_NOTIFICATION_DISMISS and NONE also have no branch, so the factory returns
            // null for them as well.
            when (data?.id) {
                ActionId.BROWSE -> {
                    action = BrowseAction(data)
                }
                ActionId.CALENDAR -> {
                    action = CalendarAction(data)
                }
                ActionId.CALL -> {
                    action = CallAction(data)
                }
                ActionId.DOWNLOAD_IMAGE_FILE -> {
                    action = DownloadImageFileAction(data)
                }
                ActionId.DOWNLOAD_PASS_FILE -> {
                    action = DownloadPassFileAction(data)
                }
                ActionId.NAVIGATE -> {
                    action = NavigateAction(data)
                }
                ActionId.PERMISSION -> {
                    action = PermissionAction(data)
                }
                ActionId.PLAY_MEDIA_FILE -> {
                    // PLAY_MEDIA_FILE creates an AutoStartAction, and further down SKIP creates a
                    // NegativeAction; the class names do not mirror the ids.
                    action = AutoStartAction(data)
                }
                ActionId.SEND_EMAIL -> {
                    action = SendEmailAction(data)
                }
                ActionId.SKIP -> {
                    action = NegativeAction(data)
                }
                else -> {

                }
            }

            // Callers must handle a null result for unmapped or missing ids.
            return action
        }
    }

    val actionTypeData: ActionTypeData
    fun start()
}
