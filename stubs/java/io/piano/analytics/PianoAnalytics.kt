// Stand-in for the Piano Analytics SDK (no registry serves it): keeps the configuration and writes
// each event (name, properties) that the privacy mode lets through to the log instead of sending it.
package io.piano.analytics

import android.content.Context
import android.util.Log

class PianoAnalytics private constructor() {

    enum class PrivacyVisitorMode(private val value: String) {
        OPTIN("optin"), OPTOUT("optout"), EXEMPT("exempt"), NO_STORAGE("no-storage"),
        CUSTOM("custom"), ALL("*"), NO_CONSENT("no-consent");

        fun stringValue(): String = value
    }

    private var configuration: Configuration? = null

    fun setConfiguration(configuration: Configuration) {
        this.configuration = configuration
    }

    fun sendEvent(event: Event) {
        val config = configuration ?: return
        // An opted-out visitor sends nothing.
        if (config.privacyMode == PrivacyVisitorMode.OPTOUT.stringValue()) return
        Log.d("Piano", "https://${config.collectDomain}/event?s=${config.site} ${event.name} ${event.properties}")
    }

    companion object {
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): PianoAnalytics =
            instance ?: PianoAnalytics().also { instance = it }
    }
}

class Configuration private constructor(val collectDomain: String, val site: Int, val privacyMode: String) {

    class Builder {
        private var collectDomain = ""
        private var site = 0
        private var privacyMode = PianoAnalytics.PrivacyVisitorMode.OPTIN.stringValue()

        fun withCollectDomain(domain: String) = apply { collectDomain = domain }
        fun withSite(site: Int) = apply { this.site = site }
        fun withPrivacyDefaultMode(mode: String) = apply { privacyMode = mode }
        fun build() = Configuration(collectDomain, site, privacyMode)
    }
}

class Event(val name: String, val properties: Map<String, Any>)
