/*
 * Keeps alarms in a map keyed by id, persists it as JSON in shared preferences and schedules each
 * enabled alarm as an exact alarm clock. initialize must run first to set the weak context and
 * load stored alarms; until it does, putAlarm only stores, persists and notifies. putAlarm
 * schedules or cancels the alarm, saves the whole map and tells listeners. Scheduling returns -1
 * when exact alarms are not permitted, and the alarm is then switched off while a dialog may ask
 * the user to allow them.
 */
package com.renvolia.framework.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.AlarmManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.log.LogUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import alarm.Alarm2
import alarm.AlarmListener
import alarm.AlarmProvider
import app.alarm2.AlarmReceiver
import app.alarm2.ExactAlarmPermissionDialog as ExactAlarmsDialog

object Alarm : AlarmProvider<AlarmConfig, AlarmItem>() {

    // Set before config: the default config reads context while it is built.
    private var contextRef: WeakReference<Context?> = WeakReference(null)
    override var config: AlarmConfig = AlarmConfig.getDefault()
    private var preferences: SharedPreferences? = null
    /**
     * Null before initialize runs or once the weakly held context has been collected.
     */
    val context get() = contextRef.get()


    /**
     * Keys equal AlarmItem.id; initialize replaces the whole map with the stored one.
     */
    var alarms: HashMap<Int, AlarmItem> = hashMapOf()
        private set

    private val listeners = CopyOnWriteArrayList<AlarmListener>()

    override fun addListener(listener: AlarmListener) {
        // Duplicates are ignored, and the copy-on-write list lets notifications iterate while
        // listeners change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: AlarmListener) {
        listeners.remove(listener)
    }

    /**
     * False when there is no context yet; otherwise true before API 31, and on later releases it
     * depends on the exact-alarm permission.
     */
    override val isReady: Boolean
        get() {
            val am = contextRef.get()?.getSystemService(
                Context.ALARM_SERVICE
            ) as AlarmManager?
                ?: return false
            return canScheduleExact(am)
        }

    fun initialize(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.contextRef = WeakReference(context)
        this.preferences = context.getSharedPreferences("alarm_settings", Context.MODE_PRIVATE)
        // With nothing stored the current map stays; if the stored JSON parses to null, an empty
        // map is used.
        preferences?.getString("alarms", null)?.let {
            val gson = Gson()
            val type = object : TypeToken<HashMap<Int, AlarmItem>>() {}.type
            alarms = gson.fromJson<HashMap<Int, AlarmItem>>(it, type) ?: hashMapOf()
        }
    }

    /** The stored alarms indexed by id; a missing id is null, and index 0 always exists. */
    override fun getAlarms(): List<AlarmItem?> =
        List((alarms.keys.maxOrNull() ?: 0) + 1) { alarms[it] }

    override fun hasAlarm(alarm: AlarmItem): Boolean {
        return alarms.containsKey(alarm.id)
    }

    override fun putAlarm(alarm: AlarmItem) {
        LogUtils.logInfo(this, "putAlarm :- $alarm")
        // Replaces any alarm with the same id.
        alarms[alarm.id] = alarm
        if (alarm.isEnabled) {
            context?.let {
                val timeUTC = setAlarm(alarm, it, config.receiver)
                // A negative time means nothing was scheduled, so the alarm is switched off and
                // any pending broadcast for its id is cancelled.
                if (timeUTC < 0) {
                    alarm.alarmIsEnabled = false
                    cancelAlarm(alarm, it, config.receiver)
                }
                // The -1 from a failed attempt is also stored as timeUTC.
                alarm.timeUTC = timeUTC
            }
        } else {
            context?.let {
                cancelAlarm(alarm, it, config.receiver)
            }
        }
        // Persisted even without a context, so the map survives although nothing was scheduled.
        persistAlarms()

        notifyAlarmChanged(alarm)
    }

    /**
     * Returns the trigger time in epoch milliseconds, or -1 when exact alarms are not allowed or
     * the app has no launch intent.
     */
    fun setAlarm(alarmItem: Alarm2, context: Context, receiver: Class<out AlarmReceiver>): Long {
        LogUtils.logInfo(this, "setAlarm :- $alarmItem")
        // The alarm manager is taken from the context parameter that is passed in.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return if (canScheduleExact(alarmManager)) {
            scheduleAlarm(alarmManager, alarmItem, context, receiver)
        } else {
            LogUtils.logInfo(this, "Exact alarms are not enabled, requesting user enables them to set an alarm")
            // The dialog is shown only on API 31 and later, from an AppCompatActivity whose state
            // is not yet saved, since showing a fragment after that throws.
            config.lifecycleManager?.activity?.let { a ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && a is AppCompatActivity) {
                    if (!a.supportFragmentManager.isStateSaved) {
                        ExactAlarmsDialog(
                            config.languageStrings.title,
                            config.languageStrings.message,
                            config.languageStrings.settingsBtnText,
                            config.languageStrings.cancelBtnText
                        ).show(a.supportFragmentManager, "ExactAlarmsDialog")
                    }
                }
            }
            -1
        }
    }

    /**
     * For example, at 14:30 an alarm for 09:15 gives today 09:15, which is earlier than now, so it
     * moves to tomorrow 09:15; an alarm for 18:00 stays today.
     */
    private fun scheduleAlarm(alarmManager: AlarmManager, alarm: Alarm2, context: Context, receiverClass: Class<out AlarmReceiver>): Long {
        val time = Date(System.currentTimeMillis())

        val calendar: GregorianCalendar = GregorianCalendar(TimeZone.getDefault())
        calendar.time = time
        calendar[Calendar.HOUR_OF_DAY] = alarm.hour
        calendar[Calendar.MINUTE] = alarm.minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // If the time has already passed today, schedule it for tomorrow
        var t = calendar.time.time
        // A time equal to now is kept for today.
        if (t < time.time) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            t = calendar.time.time
        }
        val startIntent = Intent(context, receiverClass).apply {
            action = "Start"
            putExtra("alarm_edit_request", alarm.id)
        }

        // Using the alarm id as request code gives each alarm its own broadcast, which cancelAlarm
        // rebuilds to cancel it.
        val broadcastIntent = PendingIntent.getBroadcast(
            context,
            alarm.id,
            startIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // Without a launch intent for this package, nothing is scheduled and -1 is returned.
        val mainIntent = context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )?.apply {
            // The random action makes this intent unequal to earlier ones under
            // Intent.filterEquals, so each call gets a new PendingIntent even though request code
            // 0 is shared.
            action = "${Math.random()}"
            putExtra("alarm_edit_request", true)
        } ?: return -1

        val pending =
            PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else PendingIntent.FLAG_UPDATE_CURRENT
            )

        // The activity intent is what the system shows for the alarm clock; the broadcast intent
        // fires at time t.
        AlarmManagerCompat.setAlarmClock(alarmManager, t, pending, broadcastIntent)
        return t
    }

    /**
     * Re-registers every enabled alarm with the alarm manager without updating the stored items,
     * persisting or notifying listeners.
     */
    fun rescheduleAlarms(context: Context, receiver: Class<out AlarmReceiver>) {
        LogUtils.logInfo(this, "reAssignAlarms")
        for (entry in alarms.entries) {
            val alarm = entry.value
            if (alarm.isEnabled) {
                setAlarm(alarm, context, receiver)
            }
        }
    }

    private fun cancelAlarm(alarm: Alarm2, context: Context, receiverClass: Class<out AlarmReceiver>) {
        LogUtils.logInfo(this, "cancelAlarm :- $alarm")
        // Matches the scheduled broadcast on receiver class, action and request code; extras play
        // no part in PendingIntent matching.
        val intent = Intent(context, receiverClass)
        intent.action = "Start"
        intent.putExtra("alarm_edit_request", alarm.id)
        val pendingIntent = PendingIntent.getBroadcast(
            context, alarm.id,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // Listeners hear of the cancellation whether or not a broadcast had been scheduled.
        notifyAlarmRemoved(alarm)
    }

    /**
     * Before API 31 exact alarms need no permission, so scheduling is always allowed.
     */
    private fun canScheduleExact(am: AlarmManager): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> am.canScheduleExactAlarms()
            else -> true
        }
    }

    private fun persistAlarms() {
        LogUtils.logVerbose(this, "persistAlarms")
        // The whole map is rewritten on each call and saved asynchronously; without preferences it
        // does nothing.
        preferences?.edit()?.apply {
            val gson = Gson()
            val json = gson.toJson(alarms)
            putString("alarms", json)
            apply()
        }
    }

    private fun notifyAlarmRemoved(alarm: Alarm2) {
        for (l in listeners) l.onAlarmCanceled(alarm)
    }

    private fun notifyAlarmChanged(alarm: Alarm2) {
        for (l in listeners) l.onAlarmUpdated(alarm)
    }

}
