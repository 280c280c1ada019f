/*
 * Holds an optional consent provider and supplies one shared default instance without a provider.
 */
package app.consent

import consent4.ConfigBase
import consent4.ConsentProviderBase

class ConsentConfig(
	val provider: ConsentProviderBase<*>?
):ConfigBase() {
	companion object {
		private var EMPTY = ConsentConfig(null)
		@JvmStatic
		fun getDefault(): ConsentConfig {
			return EMPTY
		}
	}
}
