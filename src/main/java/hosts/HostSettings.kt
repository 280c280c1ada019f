/*
 * Holds a host name and timeout that start at fixed defaults, which findBestHost overwrites.
 */
package hosts

class HostSettings {
    var host: String = DEFAULT_HOST
    var timeout: Int = DEFAULT_TIMEOUT

    companion object {
        private const val DEFAULT_TIMEOUT = 30
        private const val DEFAULT_HOST = "default.host.example"
    }
}
