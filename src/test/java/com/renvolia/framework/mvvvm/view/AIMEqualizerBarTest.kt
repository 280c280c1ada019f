/*
 * Binds one equalizer band, sets its level and checks the seek bar, the dB label and the frequency
 * label.
 */
package com.renvolia.framework.mvvvm.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An equalizer band inflates its bound layout and shows a level as a share of its dB range. */
@RunWith(RobolectricTestRunner::class)
class AIMEqualizerBarTest {

    @Test
    fun levelIsShownAsPercentOfRangeAndAnEmptyRangeKeepsTheBar() {
        val bar = AIMEqualizerBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        bar.frequencyBand = 60

        // The range is 15 - (-15) = 30, and -5 lies 10 above the bottom, so progress is 10 / 30 of
        // 100, cut to 33.
        bar.setLevel(-5, 15, -15)
        bar.binding.executePendingBindings()
        assertEquals(33, bar.binding.seekBar.progress)
        assertEquals("-5dB", bar.binding.label.text.toString())
        assertEquals("60Hz", bar.binding.verticalLabel.text.toString())

        // A zero range leaves progress at the earlier 33 instead of dividing by zero.
        bar.setLevel(3, 0, 0)
        assertEquals(33, bar.binding.seekBar.progress)
        assertEquals(0, bar.range)
    }
}
