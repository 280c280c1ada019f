/*
 * Initializes RatingPrompt through AndroidX App Startup using the application context and returns
 * the RatingPrompt object itself, with no startup dependencies declared.
 */
package com.renvolia.framework.apprate.googleplay

import android.content.Context
import androidx.startup.Initializer
import rating.RatingPrompt

class AppRateGooglePlayInitializer : Initializer<RatingPrompt> {
    override fun create(context: Context): RatingPrompt {
        RatingPrompt.init(context.applicationContext)
        return RatingPrompt
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
