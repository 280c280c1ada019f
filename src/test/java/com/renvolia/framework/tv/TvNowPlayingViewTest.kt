package com.renvolia.framework.tv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nowPlayingViewShowsTheStationAndShow() {
        val view = AIMTVNowPlayingView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

        view.bindNowPlaying("Radio One", "The Morning Show", null, null, null)
        // What the next frame would run.
        DataBindingUtil.getBinding<ViewDataBinding>(view.getChildAt(0))!!.executePendingBindings()

        assertEquals(listOf("Radio One", "The Morning Show"), texts(view))
    }
}
