/*
 * Holds the optional activity host and provider list for location requests; default returns one
 * shared instance whose fields are both null.
 */
package location3

import io.LocationApi
import io.LocationConfig as OpenLocationConfig
import app.lifecycle4.ActivityHost

public class LocationConfig(
    public val lifecycleManager: ActivityHost?,
    public val locationProviders: List<LocationApi>?
) : OpenLocationConfig()
{

    public companion object
    {
        private val emptyConfig = LocationConfig(null, null)
        public val default: LocationConfig
            get() = emptyConfig
    }
}
