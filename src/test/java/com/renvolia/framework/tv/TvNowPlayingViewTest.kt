/*
 * Tests the TV now-playing view and the TV player card and controls layouts. The first test binds
 * two texts and reads every TextView in the view. The second gives both layouts a view model whose
 * repository holds a fake player, clicks their buttons and counts how often the player is told to
 * play.
 */
package com.renvolia.framework.tv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.view.ContextThemeWrapper
import app.player2.NullPlayer
import app.tv.player.NowPlayingBinding
import app.tv.player.PlayerControlsBinding2
import android.widget.FrameLayout
import java.lang.reflect.Proxy
import playback3.AudioEvent
import playback3.MediaService
import viewmodels.ControlViewModel
import viewmodels.FlagViewModel
import com.renvolia.framework.tv.view.view.AIMTVNowPlayingView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tvui.bindNowPlaying

@RunWith(RobolectricTestRunner::class)
class TvNowPlayingViewTest {

    /**
     * Walks the view tree depth first, in child order, and returns every TextView's text, empty
     * ones included; views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nowPlayingViewShowsTheStationAndShow() {
        val view = AIMTVNowPlayingView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

        // The last three arguments are null.
        view.bindNowPlaying("Radio One", "The Morning Show", null, null, null)
        // What the next frame would run.
        DataBindingUtil.getBinding<ViewDataBinding>(view.getChildAt(0))!!.executePendingBindings()

        // Because texts also lists empty TextViews, exactly two entries means the bound view shows
        // only two TextViews.
        assertEquals(listOf("Radio One", "The Morning Show"), texts(view))
    }

    @Test
    fun thePlayerCardAndControlsPlayTheStation() {
        var plays = 0
        // lateinit because the player returns the station and the station's proxy returns the
        // player, so one must be filled in after the other is made.
        lateinit var station: MediaService
        // A stopped player that counts play() calls and reports the proxied station as current.
        val player = object : NullPlayer() {
            override fun getCurrentService() = station
            override fun getPlaybackState() = AudioEvent.PlaybackState.STOPPED
            override fun play() { plays++ }
        }
        // Dynamic MediaService: getPlayer gives the fake player, hasFailed gives false, equals
        // compares by identity, and every other method returns null.
        station = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediaService::class.java)) { proxy, method, args ->
            when (method.name) { "getPlayer" -> player; "hasFailed" -> false; "equals" -> proxy === args[0]; else -> null }
        } as MediaService
        // The layouts are inflated under an AppCompat theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        // Inflated with no parent and not attached; the binding is read straight from the returned
        // object.
        val card = DataBindingUtil.inflate<NowPlayingBinding>(LayoutInflater.from(context), com.renvolia.u105.R.layout.tv_player_card, null, false)

        card.setViewModel(ControlViewModel().apply { repository.init(player = player) })
        card.executePendingBindings()
        card.playButton.performClick()
        // The controls row (a merged layout) plays through its own view model.
        val controls = DataBindingUtil.inflate<PlayerControlsBinding2>(LayoutInflater.from(context), com.renvolia.u105.R.layout.tv_player_controls, FrameLayout(context), true)
        controls.setViewModel(FlagViewModel().apply { repository.init(player = player) })
        controls.executePendingBindings()
        controls.backButton.performClick()

        // One play per click: the card's play button, then the controls' back button.
        assertEquals(2, plays)
    }
}
