/*
 * Initializes the Feed companion object with the application context during App Startup, with no
 * prerequisite initializers.
 */
package com.renvolia.framework.feed

import android.content.Context
import androidx.startup.Initializer

class FeedInitializer : Initializer<Feed.Companion> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): Feed.Companion = Feed.apply {
        init(context.applicationContext)
    }

}
