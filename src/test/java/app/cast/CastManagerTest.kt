package app.cast

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteButton
import com.renvolia.framework.cast.v3.CastOptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {

    @Test
    fun withoutPlayServicesTheRouteButtonStaysHidden() {
        val context = RuntimeEnvironment.getApplication()
        CastManager.init(context)
        assertFalse(CastManager.isAvailable)

        val button = MediaRouteButton(ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat))
        CastManager.attachMediaRouteButton(button)
        CastManager.refreshRoute()
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun optionsProviderNamesTheReceiverApp() {
        val options = CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication())
        assertEquals(CastConfig().getCastApplicationId(), options.receiverApplicationId)
    }
}
