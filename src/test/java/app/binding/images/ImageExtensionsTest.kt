/*
 * Checks loadImage's fallbacks when no web URL is given: with an error resource the view shows
 * that drawable, tinted and faded, and without one it stays empty.
 */
package app.binding.images

import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import com.renvolia.u105.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Without a web URL the image request falls back to the error resource, tinted and faded. */
@RunWith(RobolectricTestRunner::class)
class ImageExtensionsTest {

    @Test
    fun noWebUrlShowsTheTintedErrorResource() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        // "not a url" is not a web URL, so the error resource is shown at once.
        view.loadImage("not a url", errorRes = R.drawable.action_icon_on, imageTintColor = Color.RED, imageAlpha = 0.5f)

        val drawable = view.drawable
        assertNotNull(drawable)
        assert(drawable.colorFilter is PorterDuffColorFilter)
        // An alpha of 0.5 of 255 is 127.5, and the drawable holds 127.
        assertEquals(127, drawable.alpha)
    }

    @Test
    fun noUrlAndNoErrorResourceLeavesTheViewBlank() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        // An errorRes of 0 stands for no resource, so nothing is drawn.
        view.loadImage(null, errorRes = 0)
        assertNull(view.drawable)
    }
}
