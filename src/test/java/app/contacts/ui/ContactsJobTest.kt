package app.contacts.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.internal.StationManager
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.view.view.ContactsRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Job 19: on home's contacts page each of the station's channels opens its app: the dialer, messages, email and WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {

    private val app = RuntimeEnvironment.getApplication()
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
        // the second station, whose home has no belts: those observe the app-wide feeds beyond the screen's life
        StartupFeedRepo.setCurrentStationId("u105classic", app.getSharedPreferences("started_app", 0))
        StationManager.currentStation!!.apply { telephone = "0123"; smsNumber = "0456"; email = "studio@example.com"; whatsApp = "0789" }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        home.showContacts()
        shadowOf(Looper.getMainLooper()).idle()

        val list = home.supportFragmentManager.find(ContactsFragment::class.java)!!.requireView().views().filterIsInstance<ContactsRecyclerView>().first()
        val sent = (0 until list.childCount).map {
            list.getChildAt(it).views().first { v -> v.hasOnClickListeners() }.performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW), sent.map { it.action })
        assertEquals(listOf(Uri.parse("tel:0123"), Uri.parse("smsto:0456")), sent.take(2).map { it.data })
        assertEquals("studio@example.com", sent[2].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=0789"), sent[3].data)
    }

    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())
}
