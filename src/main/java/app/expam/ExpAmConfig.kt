package app.expam

import analytics.BaseConfig
import android.app.Application

/**
 * Settings of the Adobe Experience Platform ("Exp AM") tracker: the application, the environment's
 * app id and which of its extensions (user profile, identity, lifecycle, signal) are wanted.
 */
class ExpAmConfig(
    val application: Function0<Application?>,
    val appId: String,
    val userProfile: Boolean,
    val identity: Boolean,
    val lifecycle: Boolean,
    val signal: Boolean,
    val debug: Boolean
) : BaseConfig()
