/*
 * Measures an AIMAspectRatioFrameLayout with an exact width of 320 and a height of at most 500,
 * and checks the measured pair against the ratio.
 */
package com.renvolia.framework.mvvvm.view

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Artwork frames take their height from their width and the bound aspect ratio. */
@RunWith(RobolectricTestRunner::class)
class AIMAspectRatioFrameLayoutTest {

    private fun measured(ratio: Float): Pair<Int, Int> {
        val attrs = Robolectric.buildAttributeSet().build()
        val view = AIMAspectRatioFrameLayout(RuntimeEnvironment.getApplication(), attrs)
        view.aspectRatio = ratio
        view.measure(
            MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)
        )
        return view.measuredWidth to view.measuredHeight
    }

    @Test
    fun heightIsWidthOverRatio() {
        // Worked numbers: 320 / 1.6 = 200, and 320 / 1.0 = 320, both within the 500 limit.
        assertEquals(320 to 200, measured(1.6f))
        assertEquals(320 to 320, measured(1.0f))
    }

    @Test
    fun noRatioKeepsTheParentsMeasure() {
        // With ratio 0 the frame measures as a plain FrameLayout; it has no children, so under
        // AT_MOST its height is 0.
        assertEquals(320 to 0, measured(0f))
    }
}
