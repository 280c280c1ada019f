/*
 * Initializes the shared RatingRepository.instance through AndroidX App Startup with the
 * application context and returns that same instance; no other initializer must run first.
 */
package com.renvolia.framework.apprate.generic

import android.content.Context
import androidx.startup.Initializer
import ratingdialog.RatingRepository

class AppRateGenericInitializer : Initializer<RatingRepository> {
    override fun create(context: Context): RatingRepository {
        RatingRepository.instance.init(context.applicationContext)
        return RatingRepository.instance
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
