/*
 * Sends analytics events through the Piano client once that client has been configured.
 * updateConfig stores a PianoConfig and builds the client from the Context in ContextHolder. Until
 * that succeeds, client stays null and publish drops events without error. The companion exposes
 * the library's privacy mode strings, and opt-in is used when the config names none.
 */
package dormerel

import android.content.Context
import analytics.Event
import analytics.ProviderConfig
import app.log.LogUtils
import io.piano.analytics.Configuration
import io.piano.analytics.PianoAnalytics as DormeRel

class PianoConsentProvider : ProviderConfig<PianoConfig>() {

  companion object {
    val optIn = DormeRel.PrivacyVisitorMode.OPTIN.stringValue()
    val optOut = DormeRel.PrivacyVisitorMode.OPTOUT.stringValue()
    private val exempt = DormeRel.PrivacyVisitorMode.EXEMPT.stringValue()
    private val noStorage = DormeRel.PrivacyVisitorMode.NO_STORAGE.stringValue()
    private val custom = DormeRel.PrivacyVisitorMode.CUSTOM.stringValue()
    private val all = DormeRel.PrivacyVisitorMode.ALL.stringValue()
    private val noConsent = DormeRel.PrivacyVisitorMode.NO_CONSENT.stringValue()
  }

  private var config = PianoConfig.default

  override fun getName(): String =
    "piano"

  /**
   * Returns null instead of throwing when ContextHolder.attach has not run yet, and also returns
   * null once the weak reference has been cleared.
   */
  private val context: Context?
    get() = try {
      ContextHolder.contextRef.get()
    } catch (e: UninitializedPropertyAccessException) {
      null
    }

  private var client: DormeRel? = null


  private fun initialize(config: PianoConfig) {
    LogUtils.logVerbose(this, "init")
    // Without a Context nothing is set, so client keeps its previous value, which is null on the
    // first call.
    context?.let {
      this.client = DormeRel.getInstance(it)
      client?.apply {
        // The privacy mode falls back to opt-in when config.privacyMode is null.
        this.setConfiguration(
          Configuration.Builder()
            .withCollectDomain(config.domain)
            .withSite(config.siteId)
            .withPrivacyDefaultMode(config.privacyMode ?: optIn)
            .build()
        )
      }
    }
  }

  override fun publish(
    eventName: String,
    eventType: Event.EventType,
    values: HashMap<Event.PlaceHolder, String>,
    mappedParams: HashMap<String, String>
  ) {
    // No client means the event is dropped; only mappedParams reach the Piano event, and eventType
    // and values are ignored here.
    client?.let {

      val pianoEvent = io.piano.analytics.Event(eventName, EventParams(mappedParams))
      it.sendEvent(pianoEvent)
    }
  }


  /**
   * Copies the string map into a HashMap<String, Any> before it is passed to the Piano Event.
   */
  class EventParams(map: HashMap<String, String>) : HashMap<String, Any>() {
    init {
      putAll(map)
    }
  }

  /**
   * ContextHolder must be attached first for a client to be created; each call replaces the stored
   * config and applies the configuration again.
   */
  fun updateConfig(config: PianoConfig) {
    this.config = config
    initialize(config)

  }


}
