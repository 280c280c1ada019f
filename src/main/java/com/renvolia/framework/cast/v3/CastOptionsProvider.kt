/*
 * Supplies the Cast framework's options: each request is logged verbosely and answered with
 * CastOptions that set only a fixed receiver application ID, and no additional session providers
 * are registered, since that method returns null.
 */
package com.renvolia.framework.cast.v3

import android.content.Context
import app.log.logVerbose
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        logVerbose("getCastOptions")

        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .build()
    }

    override fun getAdditionalSessionProviders(appContext: Context): MutableList<SessionProvider>? {
        return null
    }
}
