/*
 * A foreground service that shows the alarm notification and turns start, snooze and cancel
 * requests into the subclass's three callbacks. onCreate fetches the NotificationManager, which
 * buildNotification needs to create its channel. An intent with no action starts the alarm: the
 * service enters the foreground with notification 444 and then calls onAlarmStarted. The snooze
 * and cancel buttons send intents back to this same class, with actions made of the class name
 * plus .action.SNOOZE or .action.CANCEL. onStartCommand maps these to onAlarmSnoozed and
 * onAlarmCancelled.
 */
package app.alarm2

import com.renvolia.u105.R.drawable as AppDrawables
import com.renvolia.u105.R.string as AppStrings
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.log.LogUtils
import com.renvolia.framework.alarm.Alarm

/**
 * Subclass to provide your [AlarmService]
 */
abstract class AlarmService : Service() {
    companion object AlarmServiceCompanion
    abstract fun onAlarmStarted(alarmId: Int?)
    abstract fun onAlarmSnoozed(alarmId: Int?)
    abstract fun onAlarmCancelled(alarmId: Int?)
    private lateinit var notificationManager: NotificationManager
    /**
     * The PendingIntent targets the concrete subclass. Request code 147, unlike cancel's 148,
     * keeps it apart from the cancel PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras on
     * an existing one. FLAG_IMMUTABLE is added from API 31, which requires a mutability flag.
     */
    private fun createSnoozeAction(context: Service, requestCode: Int, alarmId: Int?): NotificationCompat.Action {
        val snoozeIntent = Intent("""${this::class.java.name}.action.SNOOZE""", null, context, this::class.java)
                .apply {
                    putExtra("request_id", requestCode)
                    putExtra("alarm_edit_request", alarmId)
                }

        val snoozePendingIntent = PendingIntent.getService(
                context,
                147,
                snoozeIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        )
        return NotificationCompat.Action
                .Builder(AppDrawables.snoozeIcon, Alarm.config.languageStrings.alarmSnooze, snoozePendingIntent).build()
    }

    /**
     * Works the same as createSnoozeAction but uses the CANCEL action, request code 148, and the
     * cancel icon and label.
     */
    private fun createCancelAction(context: Service, requestCode: Int, alarmId: Int?): NotificationCompat.Action {
        val cancelIntent = Intent("""${this::class.java.name}.action.CANCEL""", null, context, this::class.java)
                .apply {
                    putExtra("request_id", requestCode)
                    putExtra("alarm_edit_request", alarmId)
                }

        val cancelPendingIntent = PendingIntent.getService(
                context,
                148,
                cancelIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        )
        return NotificationCompat.Action
                .Builder(AppDrawables.cancelIcon, Alarm.config.languageStrings.alarmCancel, cancelPendingIntent).build()
    }


    private fun stopForegroundNotification() {
        LogUtils.logInfo(this, "stopForeground()")
        // Passing true also removes the notification.
        stopForeground(true)
    }

    fun enterForeground(alarmId: Int?) {
        LogUtils.logInfo(this, "enterForeground()")
        // Called right after a start with no action, as startForegroundService requires. The id
        // 444 is also sent as request_id in both button intents.
        startForeground(444, buildNotification(alarmId))
    }

    protected open fun buildNotification(alarmId: Int?): Notification {
        val alarmItem = alarmId?.let { (Alarm.alarms[it]) }

        // The buttons appear only when the alarm exists and has a positive snooze length. For
        // example, alarmSnoozeMin 0 or an unknown id gives a plain notification with no actions.
        val canSnooze = (alarmItem != null && alarmItem.alarmSnoozeMin > 0)

        val appName = getString(AppStrings.appName)
        val channelId = "$appName Alarm"

        // The channel id and name are the app name plus " Alarm". The channel is built at default
        // importance, raised to high before it is registered, and has its sound turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT
            )
                    .apply {
                        description = channelId
                        importance = NotificationManager.IMPORTANCE_HIGH
                        setSound(null, null)
                    }

            notificationManager.createNotificationChannel(channel)
        }

        return NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(AppStrings.appName))
                .setContentText(Alarm.config.languageStrings.alarmNotificationText)
                .setSmallIcon(AppDrawables.notificationSmallIcon)
                .apply {
                    if (canSnooze) {
                        addAction(createSnoozeAction(this@AlarmService, 444, alarmId))
                        addAction(createCancelAction(this@AlarmService, 444, alarmId))
                    }
                }
                .build()
    }

    /**
     * Started-only service: binding returns null.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        // The foreground notification is removed only from API 26, the same level at which
        // AlarmReceiver starts it as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForegroundNotification()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val ret = super.onStartCommand(intent, flags, startId)

        val action = intent?.action
        // getInt gives 0 when the extra is missing. alarmId is null only when the intent or its
        // extras are null.
        val alarmId = intent?.extras?.getInt("alarm_edit_request")

        LogUtils.logVerbose(this, "action: $action")

        // Actions other than these three fall through with no callback.
        if (action == null) {
            enterForeground(alarmId)
            onAlarmStarted(alarmId)
        } else if (action == "${this::class.java.name}.action.SNOOZE") {
            onAlarmSnoozed(alarmId)
        } else if (action == "${this::class.java.name}.action.CANCEL") {
            onAlarmCancelled(alarmId)
        }

        // Keeps whatever restart behaviour Service.onStartCommand chose.
        return ret
    }

}
