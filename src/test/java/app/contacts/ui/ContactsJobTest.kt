/*
 * Opens the contacts page through the drawer of a started app running on the stub feeds. It checks
 * that the five served channels fire the expected intents: dial, SMS, an email chooser and a web
 * link. Each tap is followed by reading and removing the next started activity. Row 3 is tapped
 * last because it opens RecordMessageFragment in the player area instead of starting an activity.
 * tearDown destroys home and closes the server.
 */
package app.contacts.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.recordmessage.RecordMessageFragment
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.ContactsRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.tapDrawerRow
import feedserver.views
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Job 19: the drawer's "Contact the studio" row opens the contacts page with the station's served
 * channels; each opens its app (the dialer, messages, email, WhatsApp), and the record entry the
 * record-a-message page.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, once for each test method.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))

    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // home's pages observe the app-wide feeds: the next test's feed loads must not reach them
        home?.destroy()
        server.close()
    }

    @Test
    fun eachContactOpensItsChannel() {
        startedApp(app, server)
        // Kept in the field as well, so tearDown can destroy it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        tapDrawerRow(home, "Contact the studio")

        val list = home.supportFragmentManager.find(ContactsFragment::class.java)!!.requireView().views().filterIsInstance<ContactsRecyclerView>().first()
        // The served feed gives exactly five contact rows.
        assertEquals(5, list.childCount)
        // Clicks the first view in the row that has a click listener, since the row's text views
        // may not be clickable.
        fun tap(row: Int) = list.getChildAt(row).views().first { it.hasOnClickListeners() }.performClick()
        // Rows 0, 1, 2 and 4 each start an activity; reading nextStartedActivity right after each
        // tap pairs every intent with its row.
        val sent = listOf(0, 1, 2, 4).map {
            tap(it)
            shadowOf(app).nextStartedActivity
        }
        // Email goes through a chooser, so its address sits in the wrapped EXTRA_INTENT.
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW), sent.map { it.action })
        assertEquals(listOf(Uri.parse("tel:02890123456"), Uri.parse("smsto:60105")), sent.take(2).map { it.data })
        assertEquals("studio@example.com", sent[2].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=447700900105"), sent[3].data)
        // The record entry opens a fragment, not an activity.
        tap(3)
        // The fragment transaction runs on the main looper, so it must run before the player
        // controller is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.playerController.current() is RecordMessageFragment)
    }
}
