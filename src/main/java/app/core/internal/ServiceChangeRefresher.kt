/*
 * Republishes StationManager's current now-playing and episode details through its publishDetail.
 */
package app.core.internal

internal class ServiceChangeRefresher {

    fun refresh(){
        StationManager.run {
            publishDetail(currentNowPlaying, currentEpisode)
        }
    }
}
