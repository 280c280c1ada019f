package app.recordmessage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.locator.PlayerControllerProvider
import app.theme.ColorCode
import app.theme.ThemeProvider
import com.renvolia.templateapp.viewmodel.fragment.recordmessage.RecordMessageFragmentVM
import feedserver.FeedServer
import feedserver.HostActivity
import feedserver.startedApp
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
import org.robolectric.Shadows.shadowOf
import recording.Recorder
import share.EmailSender
import sydarix.SydaRixViewModel

/** Job 20: a voice message is recorded from the microphone (once the user allows it) to a file, which the send step attaches to an email. */
@RunWith(RobolectricTestRunner::class)
class RecordMessageJobTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = FeedServer.start(0, File("stubs/feeds"))

    @After
    fun tearDown() = server.close()

    @Test
    fun aRecordingIsSavedAndHandedOnByEmail() {
        startedApp(app, server)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        Recorder.init(app)
        val sent = mutableListOf<EmailSender>()
        val vm = RecordMessageFragmentVM().apply {
            style = ThemeProvider.getStyle()
            strings = ThemeProvider.getStrings()
            primaryColor = ColorCode("#FF0000")
            player = PlayerControllerProvider.provide()
            setHost(object : RecordMessageFragmentVM.RecordMessageView {
                override fun showMessage(data: EmailSender) { sent += data }
            })
        }
        vm.load(null)

        // Without the microphone permission the record button asks for it and records nothing; once
        // it is granted, the next press records.
        vm.recordViewModel.pausePlayback()
        assertNotEquals(SydaRixViewModel.RecorderState.RECORDING, vm.recordViewModel.getState().value)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // The record button starts the recording, its release stops it.
        vm.recordViewModel.pausePlayback()
        assertEquals(SydaRixViewModel.RecorderState.RECORDING, vm.recordViewModel.getState().value)
        vm.recordViewModel.stopRecording()
        shadowOf(Looper.getMainLooper()).idle()
        val file = vm.recordViewModel.getPlaybackUri()!!
        assertTrue(file.toString().endsWith("microphone_recording.3gp"))

        // Send hands the file on as the email's attachment.
        vm.sendRecording()
        assertEquals(1, sent.size)
        sent[0].send(activity)
        val chooser = shadowOf(activity).nextStartedActivity
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(file), email.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
