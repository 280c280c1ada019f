/*
 * Drives the rating manager through app launches on a resumed Robolectric activity and reads the
 * shadowed alert dialog to see when the prompt shows. The prompt must appear only once both the
 * use count and the day count reach their thresholds, and must not come back after the cancel
 * button is pressed. The settings store and the rating repository are initialised before the
 * manager, and the activity is reported as resumed before initialisation. Teardown resets the
 * rating data and the recorded dialogs, so a later test starts from zero.
 */
package app.rating

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import app.lifecycle2.AppLifecycleManager
import app.rate.SettingsStore
import com.renvolia.templateapp.core.startup.Startup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ratingdialog.RatingRepository

/** Job 37: the rate prompt comes once the launch thresholds are reached, and not again after "no thanks". */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the stored rating counts and ShadowAlertDialog's record, so the next test sees
        // neither.
        RatingManager.resetRatingData()
        ShadowAlertDialog.reset()
    }

    @Test
    fun promptAppearsAtTheThresholdAndStaysAwayAfterCancel() {
        SettingsStore.init(app)
        RatingRepository.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppLifecycleManager.onActivityResumed(activity)
        val rating = Startup.Rating().apply {
            alertTitle = "Enjoying the app?"
            alertMessage = "Rate it"
            rateButtonText = "Rate"
            cancelButtonText = "No thanks"
            rateLaterText = "Later"
            daysUntilPrompt = 2
            usesUntilPrompt = 2
            daysBeforeReminding = 1
        }
        RatingManager.initialize(app, rating, null)
        // The app was first opened three days ago.
        app.getSharedPreferences("contextual_rating_settings", Context.MODE_PRIVATE).edit().putInt("days_launched", 3).apply()

        // Three days already passes daysUntilPrompt 2, so the use count alone decides. One launch
        // is below usesUntilPrompt 2.
        RatingManager.recordAppLaunch()
        RatingManager.showPromptIfNeeded()
        assertNull("one launch is below the two uses", ShadowAlertDialog.getLatestAlertDialog())

        // The second launch reaches 2 uses, so the dialog with the configured title is shown.
        RatingManager.recordAppLaunch()
        RatingManager.showPromptIfNeeded()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Enjoying the app?", shadowOf(dialog).title)

        // The negative button is the cancel one. Idling the main looper lets its click handling
        // finish before the next launch.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reset makes the null check below see only dialogs shown after this point. The third
        // launch would otherwise count as passing the threshold.
        ShadowAlertDialog.reset()
        RatingManager.recordAppLaunch()
        RatingManager.showPromptIfNeeded()
        assertNull("no prompt after no thanks", ShadowAlertDialog.getLatestAlertDialog())
    }
}
