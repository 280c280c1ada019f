package app.shell

import android.os.Bundle
import app.base.CoreActivity
import app.navigation.PageNavigator2

/**
 * Base of the app's screens: CoreActivity's restart when core state is gone, plus what the
 * screens override: the content they host and the navigator their play bar opens pages with.
 */
abstract class BaseActivity : CoreActivity() {

    /**
     * The hosted content (a lazily attached fragment host); none by default.
     */
    protected open val hostDelegate: Any?
        get() = null

    open val pageNavigator: PageNavigator2?
        get() = null

    /**
     * Property form of isCoreMissing() that the Kotlin screens read.
     */
    protected val isCoreMissing: Boolean
        @JvmName("coreMissing") get() = isCoreMissing()

    /**
     * Attaches the hosted content once the screen has set itself up in onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isCoreMissing()) hostDelegate
    }
}
