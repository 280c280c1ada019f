package dormerel

import android.content.Context
import analytics.Event
import analytics.ProviderConfig
import app.log.LogUtils
import io.piano.analytics.Configuration
import io.piano.analytics.DormeRel

class PianoConsentProvider : ProviderConfig<PianoConfig>() {

  companion object {
    /**
     * Fallback privacy mode used by initialize when the config leaves privacyMode null.
     */
    val optIn = DormeRel.c_2.OPTIN.stringValue()
    val optOut = DormeRel.c_2.OPTOUT.stringValue()
    private val exempt = DormeRel.c_2.EXEMPT.stringValue()
    private val noStorage = DormeRel.c_2.NO_STORAGE.stringValue()
    private val custom = DormeRel.c_2.CUSTOM.stringValue()
    private val all = DormeRel.c_2.ALL.stringValue()
    private val noConsent = DormeRel.c_2.NO_CONSENT.stringValue()
  }

  /**
   * Starts as domain "" and site 0 until updateConfig supplies a real config.
   */
  private var config = PianoConfig.default

  override val name: String
    get() = "piano"

  /**
   * Null once the attached Context has been collected; initialize then does nothing and client
   * stays unset.
   */
  private val context: Context?
    get() = ContextHolder.contextRef.get()

  private var client: DormeRel? = null


  /**
   * Skipped entirely when no Context is available, so a config applied before ContextHolder.attach
   * never reaches the client.
   */
  private fun initialize(config: PianoConfig) {
    LogUtils.logVerbose(this, "init")
    context?.let {
      this.client = DormeRel.getInstance(it)
      client?.apply {
        this.setConfiguration(
          Configuration.Builder()
            .f(config.domain)
            .m(config.siteId)
            .k(config.privacyMode ?: optIn)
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
    // Events published before a successful initialize are dropped silently.
    client?.let {

      // Only mappedParams are sent; eventType and values are ignored.
      val pianoEvent = analytics.Event(eventName, EventParams(mappedParams))
      it.sendEvent(pianoEvent)
    }
  }


  /**
   * Widens the value type to Any by copying every entry of the given map.
   */
  class EventParams(map: HashMap<String, String>) : HashMap<String, Any>() {
    init {
      putAll(map)
    }
  }

  /**
   * Each call re-fetches the instance and replaces its configuration.
   */
  override fun updateConfig(config: PianoConfig) {
    this.config = config
    initialize(config)

  }


}
