/*
 * Binds the activity host, download manager and player controller to their backing singletons for
 * callers.
 */
package app.locator

import download.DownloadManager3
import app.download3.DownloadManager2
import app.lifecycle2.AppLifecycleManager
import app.lifecycle4.ActivityHost
import app.player2.PlayerManager
import playback3.PlayerController

object ServiceLocator {
    fun getActivityHost(): ActivityHost = AppLifecycleManager
    fun getDownloadManager(): DownloadManager3 = DownloadManager2
    /**
     * Reads PlayerManager.controller anew on every call rather than caching it.
     */
    fun getPlayerController(): PlayerController = PlayerManager.controller
}
