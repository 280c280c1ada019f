/*
 * Starts the player, gives WearableManager a fake watch provider and checks that a change of the
 * notification detail is submitted to the watch as nested JSON.
 */
package com.renvolia.framework.player.wearable

import androidx.mediarouter.media.MediaRouter
import app.player2.PlayerConfig
import app.player2.PlayerManager
import app.wearable.api.MessageInfo
import app.wearable.api.ProviderCallbacks
import app.wearable.api.RequestEnvelope
import app.wearable.api.WearableProvider
import app.wearable.api.ProviderConfig
import app.wearable2.DefaultAppInitHandler
import app.wearable2.WearableConfig
import app.wearable2.WearableManager
import com.renvolia.framework.player.PlayerInitializer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback3.NotificationDetail

/** Job 32: what the player shows as now playing goes out to the watch as a PLAYER message. */
@RunWith(RobolectricTestRunner::class)
class WearableControllerTest {

    /**
     * Text of every message submitted to the watch, in order.
     */
    private val sent = mutableListOf<String>()

    /**
     * Fake provider that only records submitted messages; attaching and incoming dispatch do
     * nothing.
     */
    private val watch = object : WearableProvider<ProviderConfig>() {
        override fun attach(callbacks: ProviderCallbacks) {}
        override fun submit(request: MessageInfo) { sent += request.text }
        override fun dispatch(message: MessageInfo, from: RequestEnvelope) {}
    }

    /**
     * Both managers keep their config across tests, so each is set back to its default after the
     * test.
     */
    @After
    fun tearDown() {
        WearableManager.setConfig(WearableConfig.getDefaultConfig())
        PlayerManager.setConfig(PlayerConfig.DEFAULT)
    }

    @Test
    fun nowPlayingChangeIsSentToTheWatch() {
        // Clears MediaRouter's static sGlobal field through reflection, so player setup builds a
        // fresh router rather than reusing one left by an earlier test.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        PlayerInitializer().create(RuntimeEnvironment.getApplication())
        // The fake watch is the only provider, so every wearable message lands in sent.
        WearableManager.setConfig(WearableConfig(listOf(watch), DefaultAppInitHandler(), null, null))

        PlayerManager.setNotificationDetail(NotificationDetail(messageTitle = "Morning Show", messageText = "Live"))

        assertEquals(1, sent.size)
        val message = JSONObject(sent[0])
        // Each layer's data field is itself a JSON string: the outer message (messageId 2) wraps a
        // command (messageId 5) whose data holds the notification detail.
        assertEquals(2, message.getInt("messageId"))
        val command = JSONObject(message.getString("data"))
        assertEquals(5, command.getInt("messageId"))
        assertEquals("Morning Show", JSONObject(command.getString("data")).getString("messageTitle"))
    }
}
