/*
 * Singleton holding the default UserConfig and a weak reference to a Context.
 */
package config

import android.content.Context
import profile.setup.AbstractAuthenticator
import java.lang.ref.WeakReference

object ConfigManager : AbstractAuthenticator<UserConfig>() {

    private var config: UserConfig = UserConfig.getInstance()
    private var context: WeakReference<Context>? = null

    fun getContext(): Context? {
        // Null until setContext runs, or after the Context has been collected.
        return context?.get()
    }

    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }
}
