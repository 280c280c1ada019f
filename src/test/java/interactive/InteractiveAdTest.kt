package interactive

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.module.ModuleManager
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.internal.action.PermissionActivity
import com.obleno.core.OblenoCoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import sdk.AdsCore
import sdk.AdsCoreConfig
import streaming.adbreak.AdBreakManager

@RunWith(RobolectricTestRunner::class)
class InteractiveAdTest {

    @After
    fun cleanup() {
        AdSDK.cleanup()
        // the SDK's start runs once a process: the next case starts it again, as a new process does
        AdsCore::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        OblenoCoreManager.setOmidPartner(null)
    }

    /** An interactive ad whose shake detector runs [actions] begins, and the user shakes the device twice. */
    private fun shakeDuringAnAdWith(actions: String): AdBreakManager {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        AdsCore.initialize(app, AdsCoreConfig("installation-1", "player-1")) // the ad SDK's start registers its modules
        for (i in 0 until 250) if (OblenoCoreManager.omidPartner == null) Thread.sleep(20) // set once they have started
        val interactivity = """{"detector": {"id": "shake"}, "actions": $actions}"""
        val xml = """<VAST version="4.0"><Ad id="a1"><InLine><AdSystem>S</AdSystem><Impression>https://t.example/i</Impression><Creatives><Creative><Linear>
            <Duration>00:00:20</Duration><AdParameters>$interactivity</AdParameters>
            <MediaFiles><MediaFile delivery="progressive" type="audio/mpeg">https://m.example/a1.mp3</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads.single().let { AdDataImpl(it.id, it) }
        val manager = AdBreakManager()
        ModuleManager.adBaseManagerCreatedWith(manager)
        manager.beginAd(ad, 20.0, null, false)

        // the detector starts listening once it has asked for a paired watch
        for (i in 0 until 250) {
            if (sensors.listeners.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shake = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(30f, 0f, 9.8f)).build()
        sensors.sendSensorEventToListeners(shake)
        Thread.sleep(400) // the shake counter takes hits 250 to 700 ms apart, by the wall clock
        assertEquals(AdEvent.Type.State.DidStartPlaying, manager.states.single())
        sensors.sendSensorEventToListeners(shake)
        return manager
    }

    @Test
    fun shakingTheDeviceDuringAnInteractiveAdRunsItsSkipAction() {
        val manager = shakeDuringAnAdWith("""[{"id": "skip"}]""")

        assertEquals(AdEvent.Type.State.DidSkip, manager.states.single())
    }

    @Test
    fun anAdsFirstPermissionRequestShowsThePermissionDialog() {
        val app = RuntimeEnvironment.getApplication()
        shakeDuringAnAdWith("""[{"id": "permission", "params": {"list": ["microphone"]}}]""")
        // the app was in the background: the action runs once the app comes to the foreground, as
        // the ad SDK's process observer reports it
        InteractivityManager.onUpdateProcessState(true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).create().get()

        // never asked before: not the app's settings, but the system's permission dialog, for the microphone
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity?.action)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStartWithNoInstallationIdFailsToItsCaller() {
        val app = RuntimeEnvironment.getApplication()
        // the SDK starts once a process: an earlier test's start must not hide this one, and cleanup resets it for the next
        AdsCore::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // neither the config nor the manifest names an installation id
        val error = assertThrows(Exception::class.java) { AdsCore.initialize(app, AdsCoreConfig("", "player-1")) }
        assertTrue(error.message!!.startsWith("installationId is null"))
    }
}
