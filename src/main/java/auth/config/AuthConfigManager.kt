/*
 * A singleton config holder that starts from AuthConfig.default and keeps the context passed to
 * init only weakly.
 */
package auth.config

import android.content.Context
import androidx.databinding.ObservableField
import app.auth.BaseConfig
import app.log.logVerbose
import java.lang.ref.WeakReference

object AuthConfigManager : BaseConfig<AuthConfig>() {

    /**
     * A weak reference, so holding it here does not keep an Activity context from being collected.
     */
    private var contextRef: WeakReference<Context>? = null

    private var config: AuthConfig = AuthConfig.default

    private val loggedInLiveData: ObservableField<Boolean> = ObservableField(false)

    fun init(context: Context) {
        logVerbose("init")
        contextRef = WeakReference(context)
    }

}
