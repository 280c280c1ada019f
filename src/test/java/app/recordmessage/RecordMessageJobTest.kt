/*
 * Walks the record-message page from start to end inside HomeActivity, fed by a local stub feed
 * server: it opens the page from the drawer, records with the held record button, plays the
 * recording back and sends it. The page's view model is fetched through ViewModelProvider with the
 * fragment as owner, so the test reads the same recorder state the page drives. Touches go
 * straight to the inner record button. The main looper is idled after the release and after the
 * playback click, so posted work is done before the assertions. Teardown destroys the activity,
 * stops all players and closes the server.
 */
package app.recordmessage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.RecordMessageBinding
import app.generated.R
import app.player2.PlayerManager
import com.renvolia.framework.record.microphone.view.AIMRecordButton
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import feedserver.tapDrawerRow
import feedserver.views
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import recording.Recorder
import sydarix.SydaRixViewModel

/**
 * Job 20: the drawer's "Record a message" row opens the page; holding its record button records
 * from the microphone (once the user allows it) to a file, a tap on the recording plays it back,
 * and Send attaches it to an email to the station's record-audio addresses.
 */
@RunWith(RobolectricTestRunner::class)
class RecordMessageJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 asks for any free port, and the stub feeds are read from the stubs/feeds directory.
     */
    private val server = FeedServer.start(0, File("stubs/feeds"))
    /**
     * Kept so tearDown can destroy the activity. It stays null if the test fails before building
     * it.
     */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.destroy()
        PlayerManager.stopAll()
        server.close()
    }

    @Test
    fun aRecordingIsSavedPlayedBackAndHandedOnByEmail() {
        startedApp(app, server)
        // the recorder's initializer runs once a process: it would keep an earlier test's app
        Recorder.init(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { this.home = it }.get()
        tapDrawerRow(home, "Record a message")
        // find gives null when the drawer tap did not show the page, and the !! turns that into a
        // failure here.
        val page = home.supportFragmentManager.find(RecordMessageFragment::class.java)!!
        val recorder = ViewModelProvider(page)[RecordMessageFragmentVM::class.java].recordViewModel
        val record = page.requireView().views().filterIsInstance<AIMRecordButton>().single().btnRecord!!
        // Each call builds one touch event at the origin with the given action, which presses or
        // releases the button.
        fun hold(action: Int) = record.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        val binding = DataBindingUtil.getBinding<RecordMessageBinding>(page.requireView())!!
        val send = page.requireView().findViewById<View>(R.id.sendButton)
        assertTrue(record.isShown)

        // Without the microphone permission the record button asks for it and records nothing; once
        // it is granted, the next press records until it is released.
        hold(MotionEvent.ACTION_DOWN)
        hold(MotionEvent.ACTION_UP)
        // Without the permission the press never reaches RECORDING. The only permission requested
        // is RECORD_AUDIO.
        assertNotEquals(SydaRixViewModel.RecorderState.RECORDING, recorder.getState().value)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        hold(MotionEvent.ACTION_DOWN)
        assertEquals(SydaRixViewModel.RecorderState.RECORDING, recorder.getState().value)
        hold(MotionEvent.ACTION_UP)
        // Runs the posted main-thread work after the release, before the playback uri is read.
        shadowOf(Looper.getMainLooper()).idle()
        val file = recorder.getPlaybackUri()!!
        assertTrue(file.toString().endsWith("microphone_recording.3gp"))

        // The recording is shown: a tap on it plays it back.
        assertTrue(binding.contentFrame.isShown)
        binding.contentFrame.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The current service id starts with the recording's base name, which shows the player
        // took this file.
        assertTrue(PlayerManager.getCurrentService()!!.getId().startsWith("microphone_recording_"))

        // Send hands the file on as the email's attachment, to the station's addresses.
        assertTrue(send.isShown)
        send.performClick()
        // The started activity wraps the email intent in EXTRA_INTENT. Its attachment list must
        // hold exactly the recorded uri.
        val email = shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(file), email.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertEquals(listOf("messages@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
