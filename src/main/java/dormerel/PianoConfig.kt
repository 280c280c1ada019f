/*
 * Settings for the Piano client; the shared default has an empty domain and site 0.
 */
package dormerel

import analytics.BaseConfig

class PianoConfig(val domain: String, val siteId: Int, var privacyMode: String? = null) : BaseConfig() {

  companion object {
    private var DEFAULT = PianoConfig("", 0)
    val default: PianoConfig
      get() = DEFAULT
  }
}
