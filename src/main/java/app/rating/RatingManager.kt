/*
 * Decides when to show an app-rating prompt. It uses launch counts and elapsed days kept in a
 * private SharedPreferences file, plus the last-attempt time and remind-me-later flag from
 * SettingsStore. initialize must run first: it stores the thresholds, opens the preferences and
 * configures the dialog. recordAppLaunch updates the counters, showPromptIfNeeded checks them, and
 * resetRatingData clears both stores.
 */
package app.rating

import android.content.Context
import android.content.SharedPreferences
import ratingdialog.RatingDialogParams
import ratingdialog.RatingRepository
import app.lifecycle2.AppLifecycleManager
import app.log.logFatal
import app.log.logInfo
import com.renvolia.templateapp.core.startup.Startup
import app.rate.SettingsAction
import app.rate.SettingsStore

object RatingManager {

    private object PromptResultHandler : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) RatingManager.logInfo("Rating prompt handled successfully")
            else RatingManager.logFatal("A problem was encountered when attempting to show the rate prompt")
        }
    }

    private fun showRatingPrompt() {
        SettingsStore.requestPrompt(PromptResultHandler)
    }


    /* -- Rating -- */

    private var rating: Startup.Rating? = null
    private var preferences: SharedPreferences? = null

    fun showPromptIfNeeded() {

        // Before initialize has run, or when it got no rating config, nothing is shown.
        val rating = this.rating ?: return
        val appPreferences = preferences ?: return

        // Set up local variables
        val daysUntilPrompt = rating.daysUntilPrompt ?: return
        val usesUntilPrompt = rating.usesUntilPrompt ?: return
        val daysBeforeReminding = rating.daysBeforeReminding ?: return
        val numAppLaunches = appPreferences.getInt("num_app_launches", -1)
        val daysLaunched = appPreferences.getInt("days_launched", -1)
        val lastRateAttemptMillis = SettingsStore.getPref<Long>("app_rate_last_attempted") ?: -1L
        val remindMeLaterSelected = SettingsStore.getPref<Boolean>("app_rate_remind_me_later") ?: false
        // So the first branch below fires again after an earlier attempt only when remind-me-later
        // is not set.
        val neverShowAgain = !remindMeLaterSelected
        val nowMillis = System.currentTimeMillis()
        // Whole days since the last attempt, truncated: an attempt 60 hours ago gives 2. With no
        // recorded attempt, this is 0.
        val daysSinceLastPrompt = ((if (lastRateAttemptMillis >= 0) nowMillis - lastRateAttemptMillis else 0L) / 86400000).toInt()

        // Initial prompt
        if (daysLaunched >= daysUntilPrompt &&
                numAppLaunches >= usesUntilPrompt &&
                (lastRateAttemptMillis < 0 || neverShowAgain)) {
            // Example: thresholds of 3 days and 5 uses, with 4 recorded days, 6 launches and
            // remind-me-later unset, lead here.
            showRatingPrompt()
        }
        // Remind me later prompt
        else if (remindMeLaterSelected &&
                daysSinceLastPrompt >= daysBeforeReminding) {
            showRatingPrompt()
        }
    }

    fun recordAppLaunch() {

        val appPreferences = preferences ?: return

        // Get preference details
        val numLaunches = appPreferences.getInt("num_app_launches", -1)
        val startingDate = appPreferences.getLong("last_day_app_lanch", -1L)
        val now = System.currentTimeMillis()
        val nowTime = if (startingDate < 0) now else startingDate
        // Whole days since the first recorded launch. On that first launch, nowTime equals now, so
        // this is 0; a launch 50 hours later gives 2.
        val totalDays = ((now - nowTime) / 86400000).toInt()

        // Update preferences
        val editor = appPreferences.edit()
        // A missing counter (-1) starts at 1.
        editor.putInt("num_app_launches", if (numLaunches >= 0) numLaunches + 1 else 1)
        // The start timestamp is written only on the first recorded launch, so the day count keeps
        // growing from it.
        if (totalDays > 0) { editor.putInt("days_launched", totalDays) }
        else if (startingDate < 0) { editor.putLong("last_day_app_lanch", System.currentTimeMillis()) }
        editor.apply()
    }

    /**
     * Clears every key in this file and the prefs kept by SettingsStore, so counting restarts at
     * the next launch.
     */
    fun resetRatingData() {
        preferences?.let {
            val editor = it.edit()
            editor.clear()
            editor.apply()
        }
        SettingsStore.clearPrefs()
    }

    fun initialize(context: Context, startupRating: Startup.Rating?, mastersBucket: String?) {

        // Load rating configuration
        rating = startupRating
        preferences = context.getSharedPreferences("contextual_rating_settings", Context.MODE_PRIVATE)
        // The preferences are opened even without a rating config, so launches are still counted
        // and only the dialog setup is skipped.
        val rateText = startupRating ?: return

        // App lifecycle manager
        val alm = AppLifecycleManager

        // Create params
        val dialogParams = RatingDialogParams(alm,
                rateText.alertTitle ?: "",
                rateText.alertMessage ?: "",
                rateText.rateButtonText ?: "",
                rateText.cancelButtonText ?: "",
                rateText.rateLaterText ?: "",
                mastersBucket ?: "")

        // Configure rating
        RatingRepository.setDialogParams(dialogParams)
        // Dialog params go to RatingRepository before it is registered with SettingsStore as the
        // only repository.
        SettingsStore.setConfig(SettingsAction(alm, null, null, listOf(RatingRepository)))
    }

}
