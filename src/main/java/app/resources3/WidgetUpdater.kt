/*
 * Keeps the app's widgets refreshed and holds the widget service in the foreground. init stores a
 * weak context, finds this package's own receivers of the widget update action and asks each one
 * to refresh. triggerUpdate sends a FORCED_UPDATE broadcast at once when a display is active, and
 * otherwise schedules it through AlarmManager. attachService stores the WidgetService and, on
 * Android O and later, starts it in the foreground with a notification on its own channel. init
 * must run before getContext, triggerUpdate or buildNotification, because reading the lateinit
 * context earlier throws.
 */
package app.resources3

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import app.display.hasActiveDisplay
import app.log.LogUtils

import com.renvolia.framework.widgets.WidgetService

import config2.ConfigBinder

import java.lang.ref.WeakReference

import notification.NotificationChannelFactory
import com.renvolia.u105.R.drawable as DrawableIds
import com.renvolia.u105.R.string as StringIds

object WidgetUpdater : ConfigBinder<WidgetState>(), ServiceConnection {

   private const val PREF_NAME: String = "widget_preferences"
   /**
    * A fixed id passed to startForeground for the service's notification.
    */
   private const val NOTIFICATION_ID = 987

   private var connected = false
   private var receiverClasses = mutableListOf<Class<*>>()

   /**
    * A weak reference stops this singleton from keeping the Context alive. Once the Context is
    * collected, getContext returns null and callers do nothing.
    */
   private lateinit var context: WeakReference<Context>
   private var prefs: SharedPreferences? = null

   private var state: WidgetState = WidgetState.getInstance()

   private var service: WidgetService? = null
   private var notificationManager: NotificationManager? = null

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")

      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)

      this@WidgetUpdater.notificationManager = notificationManager as NotificationManager
      this.context = WeakReference(context)
      prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
      // The list is replaced so that calling init again does not add duplicate classes.
      receiverClasses = mutableListOf<Class<*>>()

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
      // Other packages' receivers can declare the same action, which is why results are filtered
      // to this package. Class.forName throws out of init if a class cannot be loaded.
      val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        for (r in receivers) {
         val activityInfo = r.activityInfo
            if (activityInfo != null && activityInfo.packageName == context.packageName) {
                receiverClasses.add(Class.forName(activityInfo.name))
         }
      }

      // Refreshes every found provider straight away.
      triggerUpdateAll()
   }

   private fun promoteToForeground() {
        LogUtils.logVerbose(this, "pushServiceToForeground")

        // Below O nothing is promoted. Nothing happens either when no service is attached or when
        // no context is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         val notification = buildNotification()
            if (notification != null) {
               service?.startForeground(NOTIFICATION_ID, notification)
         }
      }
   }

    override fun isActive() = false

    /**
     * The binder is ignored, and the service reference comes only from attachService.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        LogUtils.logVerbose(this, "onServiceConnected")
      connected = true
   }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogUtils.logVerbose(this, "onServiceDisconnected")
   }

    fun attachService(widgetService: WidgetService) {
      LogUtils.logVerbose(this, "onServiceBound")
      service = widgetService
      connected = true
        promoteToForeground()
   }

   /**
    * The channel id and name are both the app name, and the channel is silent and shows no badge.
    * Outside this object, this method is called only under the O check in promoteToForeground.
    */
   fun buildNotification(): Notification? {
        val context = getContext()
        if (context != null) {
         val channelName = context.getString(StringIds.app_name)

         val notificationChannel = NotificationChannelFactory.create(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
         notificationChannel.description = channelName
         notificationChannel.setShowBadge(false)
         notificationChannel.setSound(null, null)
         notificationManager?.createNotificationChannel(notificationChannel)

         // The builder's channel id must equal the channel created above, or the notification has
         // no channel to post to.
         return NotificationCompat.Builder(context, channelName)
                .setContentTitle(context.getString(StringIds.app_name))
                .setContentText(context.getString(StringIds.subtitleRes))
                .setSmallIcon(DrawableIds.drawableRes)
                .build()
      } else {
         return null
      }
   }

   fun getContext(): Context? {
      return context.get()
   }

   fun triggerUpdate(clazz: Class<*>) {
        LogUtils.logVerbose(this, "triggerUpdate : $clazz")

        val context = getContext()
        if (context != null) {
         val instance = AppWidgetManager.getInstance(context)

            if (instance != null) {
            val componentName = ComponentName(context, clazz)
            val widgetIds = instance.getAppWidgetIds(componentName)

                // When no widget of this provider is placed, nothing is sent.
                if (widgetIds.isNotEmpty()) {
               val hasActiveDisplay = context.hasActiveDisplay()
                    if (hasActiveDisplay) {
                  val intent = Intent(context, clazz)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  intent.action = "FORCED_UPDATE"
                  // The provider receives the ids under this key, together with the FORCED_UPDATE
                  // action.
                  intent.putExtra("widget_provider_widget_ids", widgetIds)
                        context.sendBroadcast(intent)
               } else {
                  val intent = Intent(context, clazz)
                  intent.action = "FORCED_UPDATE"
                  intent.putExtra("widget_provider_widget_ids", widgetIds)

                        // Android S and later require a mutability flag. FLAG_CANCEL_CURRENT
                        // replaces any earlier pending broadcast for the same provider class.
                        val flags =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
                  val broadcast = PendingIntent.getBroadcast(context, 0, intent, flags)
                  val systemService = context.getSystemService(Context.ALARM_SERVICE)

                        if (systemService != null) {
                            val alarmManager = systemService as AlarmManager
                     // An RTC alarm does not wake the device, so with no active display the
                     // refresh is delivered at the next wake-up rather than at once.
                     alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), broadcast)
                  }
               }
            }
         }
      }
   }

   /**
    * Does nothing until init has filled receiverClasses.
    */
   fun triggerUpdateAll() {
        LogUtils.logVerbose(this, "triggerUpdateAll")

        for (receiverClass in receiverClasses) {
         triggerUpdate(receiverClass)
      }
   }
}
