/*
 * Shows the rate-the-app dialog on the activity held by the configured params and records the
 * outcome in the SharedPreferences passed to read. setDialogParams must have been called, or read
 * reports false. init is optional, because a missing package name falls back to the activity's
 * own. read stamps the attempt time, then each button writes its choice: rate and cancel set the
 * don't-show-again flag and drop remind-later, and later sets remind-later. The callback reports
 * only whether the dialog was shown, never which button was pressed.
 */
package ratingdialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.log.LogUtils
import app.updates.UpdateProvider

/**
 * The app's own rate prompt: a dialog with the configured texts on the current activity. Rate
 * opens the app's store page and the prompt is not shown again; later asks again after the
 * configured days; cancel stops the prompt.
 */
object RatingRepository : UpdateProvider<RatingDialogParams>() {

    val instance: RatingRepository get() = this

    private var packageName: String? = null
    private var params: RatingDialogParams? = null

    fun init(context: Context) {
        packageName = context.packageName
    }

    fun setDialogParams(params: RatingDialogParams) {
        this.params = params
    }

    /** Reports false when there are no texts or no activity to show the dialog on. */
    override fun read(preferences: SharedPreferences, callback: (data: Boolean) -> Unit) {
        val params = params
        val activity = params?.lifecycleManager?.activity
        if (params == null || activity == null || activity.isFinishing) {
            callback(false)
            return
        }
        // Stamped before the dialog is built, so an attempt counts even when the dialog is
        // dismissed without any button.
        preferences.edit().putLong("app_rate_last_attempted", System.currentTimeMillis()).apply()
        AlertDialog.Builder(activity)
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(params.rateButtonText) { _, _ ->
                preferences.edit().putBoolean("app_rate_dont_show_again", true)
                    .remove("app_rate_remind_me_later").apply()
                val id = packageName ?: activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
                } catch (e: ActivityNotFoundException) {
                    LogUtils.logException(this, e, "No store app to rate in")
                }
            }
            .setNeutralButton(params.rateLaterText) { _, _ ->
                preferences.edit().putBoolean("app_rate_remind_me_later", true).apply()
            }
            .setNegativeButton(params.cancelButtonText) { _, _ ->
                preferences.edit().putBoolean("app_rate_dont_show_again", true)
                    .remove("app_rate_remind_me_later").apply()
            }
            .show()
        // Runs right after show(), before any button can have been pressed.
        callback(true)
    }
}
