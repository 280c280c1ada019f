/*
 * Runs the in-app review flow as an update provider. init creates the ReviewManager. read then
 * checks that the manager and the shared activity host exist, records the attempt in the given
 * preferences, requests review info and launches the flow. Results reach onComplete through
 * chained task listeners, and it gets true only once the launch task completes.
 */
package rating

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import app.updates.UpdateProvider
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference

/**
 * Requests the in-app review flow and records the attempt in the given preferences.
 */
object RatingPrompt : UpdateProvider<LifecycleHolder>(), FragmentLifecycleListener {

    private var reviewManager: ReviewManager? = null
    /**
     * Captured once from the shared LifecycleHolder instance. Its lifecycleManager is read on each
     * call, so it can be set after this object is created.
     */
    private var lifecycleHolder: LifecycleHolder = LifecycleHolder.instance

    /**
     * Set by init; reading it before init throws.
     */
    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {
        contextRef = WeakReference(context)
        reviewManager = ReviewManagerFactory.create(context)
    }

    override fun read(prefs: SharedPreferences, onComplete: (Boolean) -> Unit) {

        // Without init, reviewManager is null, so read reports false without touching prefs.
        val reviewManager = reviewManager
        val manager = lifecycleHolder.lifecycleManager
        if (reviewManager == null) {
            LogUtils.logDebug(this, "Review manager cannot be null")
            onComplete(false)
            return
        }

        when (manager) {

            null -> {
                LogUtils.logFatal(this, "Lifecycle Manager is null")
                onComplete(false)
                return
            }

            else -> {}
        }

        // With no activity nothing is recorded and onComplete reports false.
        val activity = lifecycleHolder.lifecycleManager?.activity
        if (activity != null) {
            val editor = prefs.edit()
            // Written before the request, so the attempt is recorded even when the review is
            // unavailable or fails. It also sets remind-me-later and removes dont-show-again.
            editor.putLong("app_rate_last_attempted", System.currentTimeMillis())
            editor.putBoolean("app_rate_remind_me_later", true)
            editor.remove("app_rate_dont_show_again")
            editor.apply()

            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener {
                onReviewRequested(reviewManager, activity, onComplete, it)
            }
        } else {
            onComplete(false)
        }
    }

    private fun onReviewRequested(
        manager: ReviewManager,
        activity: Activity,
        onComplete: (Boolean) -> Unit,
        task: Task<ReviewInfo>,
    ) {
        if (task.isSuccessful) {
            // A successful task can still yield no ReviewInfo; that case is reported as false.
            val reviewInfo: ReviewInfo? = task.result
            if (reviewInfo != null) {
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    onReviewLaunched(onComplete, it)
                }
            } else {
                LogUtils.logInfo(this, "Review not available, try again another time")
                onComplete(false)
            }
        } else {
            val exception: Exception = task.exception ?: Exception("Unknown exception")
            LogUtils.logException(this, exception, "Could not launch review flow")
            onComplete(false)
        }
    }

    private fun onReviewLaunched(onComplete: (Boolean) -> Unit, task: Task<Void>) {
        // Reports true whenever the launch task completes, whether or not that task succeeded.
        onComplete(true)
    }
}
