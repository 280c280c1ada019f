/*
 * A fun interface, so a lambda can serve as the listener.
 */
package download

fun interface DownloadEventListener {
    fun onDownloadEvent(evt: DownloadEvent)
}
