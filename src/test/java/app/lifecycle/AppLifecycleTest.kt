/*
 * Calls the initializer's create on the Robolectric application and checks three things: the
 * returned helper holds that application as its context, it still has a context after an activity
 * result is passed in, and the toString of a LanguageStrings built on the application includes the
 * network error text.
 */
package app.lifecycle

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.renvolia.framework.authentication.idp.facebook.IDPFacebookInitializer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The startup initializer starts the app lifecycle helper, which then takes activity results. */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleTest {

    @Test
    fun initializerStartsHelperAndStringsResolve() {
        val app = RuntimeEnvironment.getApplication()
        val helper = IDPFacebookInitializer().create(app)
        assertSame(app, helper.context)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // A result with no registered handler is dropped without failing.
        helper.onActivityResult(activity, 64206, Activity.RESULT_OK, null)
        assertNotNull(helper.context)
        // The check looks for the field as toString prints it, with the name, an equals sign and
        // the quoted value, so it depends on that format.
        assertTrue(LanguageStrings(app).toString().contains("networkError='Network error"))
    }
}
