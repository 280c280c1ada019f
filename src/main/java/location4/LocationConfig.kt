/*
 * Provider configuration carrying the optional activity host whose lifecycle the location fetcher
 * observes.
 */
package location4

import app.lifecycle4.ActivityHost
import io.ProviderConfig

class LocationConfig(val lifecycleManager: ActivityHost?) : ProviderConfig()
{
	companion object
	{
		private var defaultInstance: LocationConfig? = LocationConfig(null)
	}
}
