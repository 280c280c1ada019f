/*
 * Checks the text that stationShare builds and the intent that ShareSheet.ShareTargetListener
 * sends when an app is picked. pick builds a listener on a started AppCompatActivity and a
 * BottomSheetDialog, and calls onAppSelected with an ApplicationInfo holding only a package name.
 * It returns the next intent the activity was asked to start, read from Robolectric's activity
 * shadow.
 */
package share

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.navigation.stationShare
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 29: sharing the station sends its text (station name, handle, link) to the app picked in the
 * share sheet; Twitter gets the image with the text.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val dialog = BottomSheetDialog(activity)

    /**
     * By default result ignores the outcome. Each call consumes one started intent from the
     * shadow.
     */
    private fun pick(packageName: String, image: Uri?, text: String, result: (Boolean) -> Unit = {}): Intent {
        ShareSheet.ShareTargetListener(activity, image, text, result, dialog)
            .onAppSelected(ApplicationInfo().also { it.packageName = packageName })
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun stationShareSendsTheStationTextToThePickedApp() {
        val sheet = stationShare("Listen to #STATIONNAME# on", "U105", "u105radio", "https://example.com/u105")
        assertEquals("Listen to U105 on @u105radio https://example.com/u105", sheet.text)

        var shared: Boolean? = null
        val sent = pick("com.example.chat", null, sheet.text) { shared = it }
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The intent names the picked package, so it goes straight to that app rather than through
        // a chooser.
        assertEquals("com.example.chat", sent.`package`)
        assertEquals("text/plain", sent.type)
        assertEquals(sheet.text, sent.getStringExtra(Intent.EXTRA_TEXT))
        // The result callback is expected to get true once the intent has been started.
        assertEquals(true, shared)
    }

    @Test
    fun twitterGetsTheImageWithTheText() {
        val image = Uri.parse("content://com.renvolia.u105.provider/shared_images/cover.png")
        // For this package with an image given, the intent type becomes image/png. The image goes
        // as EXTRA_STREAM, and the text still goes as EXTRA_TEXT.
        val sent = pick("com.twitter.android", image, "Now on U105")
        assertEquals("image/png", sent.type)
        assertEquals(image, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("Now on U105", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
