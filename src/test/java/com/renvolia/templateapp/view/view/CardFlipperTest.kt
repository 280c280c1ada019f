package com.renvolia.templateapp.view.view

import android.os.Looper
import android.view.View
import generated.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The card flips between its front and back faces with the flip animators. */
@RunWith(RobolectricTestRunner::class)
class CardFlipperTest {

    @Test
    fun flipShowsTheHiddenFaceAndHidesTheOtherOnceTheAnimationEnds() {
        val context = RuntimeEnvironment.getApplication()
        val flipper = CardFlipper(context, Robolectric.buildAttributeSet().build())
        val front = View(context).apply { id = R.id.CARD_FRONT }
        val back = View(context).apply { id = R.id.CARD_BACK; visibility = View.GONE }
        flipper.addView(front)
        flipper.addView(back)

        flipper.flip(true)
        assertEquals(View.VISIBLE, back.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, front.visibility)

        flipper.flip(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, front.visibility)
        assertEquals(View.GONE, back.visibility)
    }
}
