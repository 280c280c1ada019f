/*
 * Receives Firebase Cloud Messaging messages and hands those with a notification payload to
 * PushResolverWorker.handlePush. Any data payload is passed along as a HashMap, or null when the
 * payload is empty.
 */
package com.renvolia.templateapp.service

import app.log.logVerbose
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class TAFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            it.logVerbose("From: ${remoteMessage.from}")
            it.logVerbose("Message Notification Title: ${it.title}")
            it.logVerbose("Message Notification Body: ${it.body}")

            // Check if message contains a data payload.
            val data = remoteMessage.data
            if (data.isNotEmpty()) {
                it.logVerbose("Message data payload: ${remoteMessage.data}")
                // handlePush takes a HashMap, so the entries are copied out of the message's map.
                val dataMap = hashMapOf<String, String>()
                remoteMessage.data.forEach { (key, value) -> dataMap[key] = value }
                PushResolverWorker.handlePush(this, it.title, it.body, dataMap)
            } else {
                // Passing null makes handlePush show a plain notification without resolving a
                // type.
                PushResolverWorker.handlePush(this, it.title, it.body, null)
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // This method only logs the token; it neither stores it nor sends it anywhere.
        logVerbose("Refreshed FCM token: $refreshedToken")
    }

}
