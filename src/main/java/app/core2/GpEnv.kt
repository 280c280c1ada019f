/*
 * Holds resource ids, not the values themselves, so callers must resolve them through a Context's
 * resources before use.
 */
package app.core2

import com.renvolia.u105.R

/**
 * Where the core finds its servers: settings, not code. [HOSTS] is the host list that
 * hosts.HostManager loads on the first start (res/raw/hosts.xml); [CONFIG_FEED_URL] the string
 * resource holding the config feed's URL.
 */
object GpEnv {
    val HOSTS = R.raw.hosts
    val CONFIG_FEED_URL = R.string.config_feed_url
}
