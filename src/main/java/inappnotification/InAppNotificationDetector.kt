/*
 * Interactive-ad detector that posts a local notification built from the ad's DISPLAYED
 * notification data and treats a tap on it as detection. start registers an unexported receiver
 * for an action unique to this instance, and gives showNotification a broadcast PendingIntent for
 * that action. A tap reaches the receiver, which reports the detection and tracking, then stops
 * and finishes. stop undoes start and releases the detector, and the shown flag makes repeated
 * start or stop calls do nothing.
 */
package inappnotification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.detection.DetectorInstance
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.ad.core.utils.phone.NotificationLogic
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData

/**
 * Shows the ad's "displayed" notification while the ad plays; a tap on it is the detection (of
 * action 0).
 */
internal class InAppNotificationDetector(override val methodTypeData: MethodTypeData) : DetectorInstance() {
    override val durationSeconds = 10.0
    override val initialInactivitySeconds: Double? =
        (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    /**
     * identityHashCode ties the action to this instance, so another detector's receiver does not
     * catch this notification's tap.
     */
    private val tapAction = "com.obleno.interactivead.NOTIFICATION_TAPPED." + System.identityHashCode(this)
    private val notificationLogic = NotificationLogic("interactive-notification", 90000)
    /**
     * Guards registration: unregisterReceiver throws for a receiver that is not registered, so
     * stop acts only after a real start.
     */
    private var shown = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listenerReference?.get()?.detectorDetected(this@InAppNotificationDetector, 0)
            listenerReference?.get()?.detectionTrackingEvents(this@InAppNotificationDetector, InteractiveTrackingKey.DETECTED)
            // stop runs while shown is still true, so it unregisters this receiver from within its
            // own onReceive before finishDetection.
            stop()
            finishDetection()
        }
    }

    override fun start() {
        // Returns before setting shown when there is no context or no DISPLAYED notification data,
        // so a later start can try again.
        val context = AdSDK.applicationContext ?: return
        val notification = methodTypeData.notifications?.get(InteractiveTrackingKey.DISPLAYED.rawValue) ?: return
        if (shown) return
        shown = true
        // Registered before the notification exists, so no tap can come before a receiver is
        // listening. Being unexported, it only gets broadcasts from this app, such as the
        // package-scoped intent below.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(tapAction), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Request code 0 is enough because the action already differs per instance, so
        // PendingIntents of different detectors are not merged.
        val tap = PendingIntent.getBroadcast(context, 0, Intent(tapAction).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
        notificationLogic.initializeLogic(false)
        notificationLogic.showNotification(notification.title, notification.text, notification.bigIconURL, true, tap)
        listenerReference?.get()?.detectorStarted(this)
        listenerReference?.get()?.detectionTrackingEvents(this, InteractiveTrackingKey.DISPLAYED)
    }

    /**
     * Does nothing unless start got as far as showing the notification, so it can be called twice
     * or before start.
     */
    override fun stop() {
        if (!shown) return
        shown = false
        AdSDK.applicationContext?.unregisterReceiver(receiver)
        notificationLogic.cleanupLogic()
        listenerReference?.get()?.detectorStopped(this)
        release()
    }

    override fun pause() {}

    override fun resume() {}
}
