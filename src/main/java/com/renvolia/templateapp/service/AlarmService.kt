/*
 * Plays the current station when an alarm fires and handles snooze and cancel. On start it looks
 * up the alarm and starts the SDK. Once the SDK is initialised or already initialised, it plays
 * the station through startIfIdle; any other status stops the service. Snooze stops playback and
 * restarts it after a ticker period, while cancel stops playback and blocks any later start.
 */
package com.renvolia.templateapp.service

import app.alarm2.AlarmService as AlarmServiceBase
import app.generated.AppBootstrap
import app.core2.GpCleaner as AppCleaner
import com.renvolia.framework.alarm.Alarm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.log.LogUtils
import playback3.MediaService
import app.player2.PlayerManager
import app.startup.StartupHelper
import app.cast2.InitStatusListener.InitStatus as StatusValues
import app.core.internal.StationManager
import java.util.concurrent.TimeUnit

class AlarmService : AlarmServiceBase() {

    var snoozing = false
    /**
     * Once set it is never cleared, so no later start or snooze expiry on this instance plays
     * again.
     */
    private var cancelled = false

    /**
     * Plays only while neither snoozing nor cancelled. A snoozeMin of 0 or less stops the service
     * right after play starts; for example, a snoozeMin of 10 leaves it running.
     */
    private fun startIfIdle(snoozeMin: Int,
                            station: MediaService) {
        if (!snoozing && !cancelled) {
            station.play()
            if (snoozeMin <= 0) stopSelf()
        }
    }

    override fun onAlarmStarted(alarmId: Int?) {
        LogUtils.logVerbose(this, "handleAlarm: $alarmId")
        // An id with no entry in Alarm.alarms does nothing.
        Alarm.alarms[alarmId]?.let { alarm ->
            AppBootstrap.state?.startSdk(object : StartupHelper.StartupCallback {
                override fun onStatusChanged(status: StatusValues) {
                    when (status) {
                        StatusValues.ALREADY_INITIALISED -> {
                            LogUtils.logInfo(this, "The app was already initialised starting alarm service")
                            StationManager.currentStation?.let {
                                startIfIdle(alarm.snoozeMin, it)
                            }
                        } StatusValues.STATUS_INITIALISED -> {
                            LogUtils.logInfo(this, "App initialisation successful starting alarm service")
                            StationManager.currentStation?.let {
                                startIfIdle(alarm.snoozeMin, it)
                            }
                        }
                        else -> {
                            LogUtils.logFatal(this, "There was a problem initialising the app")
                            stopSelf()
                        }
                    }
                }
            }, AppCleaner, PlayerManager)
        }
    }

    override fun onAlarmCancelled(alarmId: Int?) {
        cancelled = true
        PlayerManager.stop()
        stopSelf()
    }

    override fun onAlarmSnoozed(alarmId: Int?) {
        Alarm.alarms[alarmId]?.let { alarm ->
            val snoozeMin = alarm.alarmSnoozeMin
            PlayerManager.stop()
            // Set before the ticker starts, so startIfIdle does nothing until the snooze ends.
            snoozing = true
            val snoozeTicker =
                    ticker(TimeUnit.MINUTES.toMillis(snoozeMin.toLong()), 0)
            CoroutineScope(Dispatchers.Main).launch {
                for (e in snoozeTicker) {
                    // The first tick comes at once; waiting for the next one ends the snooze.
                    snoozeTicker.receive()
                    snoozeTicker.cancel()
                    snoozing = false
                    StationManager.currentStation?.let {
                        startIfIdle(alarm.snoozeMin, it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
