/*
 * Carries tracker settings as key-value pairs plus a logging flag, with an empty shared default.
 */
package analytics.atinternet

import analytics.BaseConfig

class AnalyticsConfig(
  val values: HashMap<String, Any>,
  val loggingEnabled: Boolean = false
) : BaseConfig() {
  companion object {
    private var defaultConfig = AnalyticsConfig(HashMap())
    val default: AnalyticsConfig
      get() = defaultConfig
  }
}
