/*
 * Process-wide holder of the SDK's Android context and shared flags. setMainContext must run
 * before context is read, because the lateinit property throws until it is set. setUserAgentType
 * also reads context when a web user agent is requested.
 */
package com.obleno.common

import android.content.Context
import com.obleno.common.analytics.AnalyticsCollector

/**
 * The application context the ad SDK works with, set when the SDK starts, with the SDK's shared
 * state: foreground flag, analytics collector and the User-Agent of its HTTP requests.
 */
object CommonContext {
    @JvmStatic
    lateinit var context: Context

    /** The collector the SDK's modules log analytics events to; null before the SDK starts. */
    @JvmStatic
    var analytics: AnalyticsCollector? = null
        private set

    /** Sent as User-Agent with tracking requests; null sends none. */
    @JvmStatic
    var userAgent: String? = System.getProperty("http.agent")

    private var inForeground = false

    /** A null context (on cleanup) keeps the last one, which is the application's. */
    @JvmStatic
    fun setMainContext(context: Context?) {
        // Stores the application context so that an Activity passed in is not retained; it falls
        // back to the given context when that context has no application context.
        context?.let { this.context = it.applicationContext ?: it }
    }

    @JvmStatic
    fun setIsInForeground(isInForeground: Boolean) {
        inForeground = isInForeground
    }

    @JvmStatic
    fun isInForeground(): Boolean = inForeground

    /**
     * The User-Agent of the SDK's requests: the web view's for a "web..." [type], else the
     * system's, followed by [application] ("name/version") when given.
     */
    @JvmStatic
    fun setUserAgentType(type: String?, application: String?) {
        val base = if (type?.startsWith("web") == true) {
            // runCatching turns any failure of the web view lookup into null, so the system agent
            // is used instead.
            runCatching { android.webkit.WebSettings.getDefaultUserAgent(context) }.getOrNull()
        } else null
        // The parts are joined by one space. With no base agent and no application, the empty join
        // becomes null, so no header is sent.
        userAgent = listOfNotNull(base ?: System.getProperty("http.agent"), application).joinToString(" ").ifEmpty { null }
    }

    @JvmStatic
    fun setAnalytics(analytics: AnalyticsCollector?) {
        this.analytics = analytics
    }
}
