/*
 * Runs the app's start against a local FeedServer that serves a patched copy of the stub feeds. It
 * walks the onboarding's area and categories pages, then home's settings page, and checks the
 * FirebaseMessaging topic calls each step makes. A Robolectric shadow records every subscribe and
 * unsubscribe in a shared list and still runs the real calls, so the checks read that list in
 * order or as a set. Each activity is built by next() from the intent the previous step started.
 * tearDown clears the start flow's state and closes the server.
 */
package com.renvolia.templateapp.model.notification

import alarm.AlarmFragment
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsFragmentBinding
import app.startup.StartupFlow
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.renvolia.framework.mvvvm.view.AimButton
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.view.activity.home.HomeActivity
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.tapDrawerRow
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Push topics (jobs 14, 26): with the app started, the area and the category topics chosen in the
 * onboarding, a switched-off one and one left on, reach FirebaseMessaging's topic calls with the
 * feed's topics (#AREANAME# filled), and settings show the push row, whose switch leaves the kept
 * topics and follows them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTopicsJobTest.TopicCalls::class])
class PushTopicsJobTest {

    /** Notes each topic that reaches FirebaseMessaging's topic calls, which then run as they are. */
    @Implements(FirebaseMessaging::class)
    class TopicCalls {
        /**
         * Robolectric sets this to the FirebaseMessaging instance the shadow belongs to, so the
         * reflector can reach that instance's own methods.
         */
        @RealObject lateinit var real: FirebaseMessaging

        /**
         * The real call runs first and its Task is returned unchanged; "+topic" is noted only
         * after the real call returns, and unsubscribe does the same with "-topic".
         */
        @Implementation
        fun subscribeToTopic(topic: String): Task<Void> = reflector(Real::class.java, real).subscribeToTopic(topic).also { calls += "+$topic" }

        @Implementation
        fun unsubscribeFromTopic(topic: String): Task<Void> = reflector(Real::class.java, real).unsubscribeFromTopic(topic).also { calls += "-$topic" }

        @ForType(FirebaseMessaging::class)
        interface Real {
            @Direct fun subscribeToTopic(topic: String): Task<Void>
            @Direct fun unsubscribeFromTopic(topic: String): Task<Void>
        }

        /**
         * A process-wide list in call order, for example "+area_south" followed later by
         * "-podcasts"; only the test itself clears it.
         */
        companion object { val calls = mutableListOf<String>() }
    }

    private val app = RuntimeEnvironment.getApplication()
    // the served feeds with an area, a news topic per area and a podcasts topic, and the push topics page offered
    private val feeds = Files.createTempDirectory("feeds").toFile().also { dir ->
        File("stubs/feeds").copyRecursively(dir)
        // The startup feed is patched as text. An area list is spliced in before "stations", and
        // the first ON_DEMAND entry and the first RSS entry each get a topic id. replaceFirst
        // touches only the first match of each pattern.
        val startup = File(dir, "startup/com.renvolia.u105.json")
        startup.writeText(startup.readText()
            .replaceFirst("\"stations\": [", "\"areas\": [{\"id\": \"south\", \"name\": \"South\", \"firebaseTopicId\": \"area_south\"}], " +
                "\"pushNotification\": {\"displayPushTopicsScreen\": true}, \"stations\": [")
            .replaceFirst("\"type\": \"ON_DEMAND\",", "\"type\": \"ON_DEMAND\", \"firebaseTopicId\": \"podcasts\",")
            .replaceFirst("\"type\": \"RSS\",", "\"type\": \"RSS\", \"firebaseTopicId\": \"news_#AREANAME#\","))
    }
    private val server = FeedServer.start(0, feeds)

    @After
    fun tearDown() {
        StartupFlow.clearState()
        server.close()
    }

    /**
     * A depth-first walk that collects every view of the type, the root included. A matching
     * ViewGroup is returned alone, and its children are not searched.
     */
    private fun <V : View> View.all(type: Class<V>): List<V> = when {
        type.isInstance(this) -> listOf(type.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /**
     * Finds the first AimTextView whose text equals the label and returns its parent, the row that
     * takes the click; throws NoSuchElementException if no label matches.
     */
    private fun ActivityController<*>.row(text: String) = get().window.decorView.all(AimTextView::class.java).first { it.text == text }.parent as View

    /** The activity that the start opened last, set up. */
    private fun next(): ActivityController<out Activity> {
        // Takes the next recorded intent that the application started. The activity class named by
        // its component is built with that intent and run through setup and visible, and then the
        // main looper is idled.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().visible()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun onboardingTopicsAndTheSettingsPushSwitchReachFirebaseMessaging() {
        startedApp(app, server)
        // A bare Activity is enough to route the start; the area page it opens is then picked up
        // by next().
        StartupFlow.routeStartup(Robolectric.buildActivity(Activity::class.java).setup().get())
        // the area page: South; the categories page: both topics on by default, podcasts switched off, news left on
        next().row("South").performClick()
        val categories = next()
        categories.row("Podcasts").performClick()
        // Worked order: picking South subscribes area_south. The categories page subscribes both
        // category topics, since they are on by default, with #AREANAME# filled to give
        // news_South. Switching Podcasts off then unsubscribes it.
        assertEquals(listOf("+area_south", "+podcasts", "+news_South", "-podcasts"), TopicCalls.calls)
        // The page's first button moves the start on to home, which next() picks up below.
        categories.get().window.decorView.all(AimButton::class.java).first().performClick()

        // home's settings page, opened from its drawer's Settings row, shows the push row; switched off, it leaves the kept
        // topics, switched on, it follows them again
        val screen = next()
        val home = screen.get() as HomeActivity
        tapDrawerRow(home, "Settings")
        // The settings page is the AlarmFragment in home's fragment manager; its binding is read
        // from the fragment's view, and switchRow3 is the push row.
        val settings = DataBindingUtil.getBinding<SettingsFragmentBinding>(home.supportFragmentManager.find(AlarmFragment::class.java)!!.requireView())!!
        assertEquals(View.VISIBLE, settings.switchRow3.root.visibility)
        // Cleared so that the switch's checks see only the calls the switch makes; they compare as
        // sets because the order across topics is not fixed here.
        TopicCalls.calls.clear()
        settings.switchRow3.switchControl.performClick()
        // -podcasts is absent because podcasts was already switched off in the onboarding.
        assertEquals(setOf("-area_south", "-news_South"), TopicCalls.calls.toSet())
        TopicCalls.calls.clear()
        settings.switchRow3.switchControl.performClick()
        assertEquals(setOf("+area_south", "+news_South"), TopicCalls.calls.toSet())
        screen.pause().stop().destroy()   // its home page would hear later tests' feeds
    }
}
