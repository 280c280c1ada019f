package app.teardown

import android.app.Activity
import app.consent.ConsentManager
import app.generated.AppBootstrap
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import app.player2.PlayerManager
import cleanup.CoreCleaner
import app.back.BackPressListener
import location3.LocationManager2
import playback3.AudioEvent

open class PlaybackTeardown : BackPressListener {

    // Releases the player and the core services.
    protected open fun clearResources() {
        LogUtils.logVerbose(this, "Clear down player and core resources")
        PlayerManager.release()
        CoreCleaner.clear()
        LocationManager2.reset()
        ConsentManager.reset()
        AppLifecycleManager.instance.reset()
        // Safe call: if the bootstrap has no state yet, nothing is marked, and the next start
        // still runs its initialisation.
        AppBootstrap.getState()?.initialised = false
    }

    /**
     * The task being removed always clears everything, even while audio is playing, because no
     * activity is left to keep open.
     */
    override fun onTaskRemoved() {
        LogUtils.logVerbose(this, "Exit from task removed.")
        clearResources()
    }

    /**
     * Default behaviour for the back button press.  Check if we are buffering or playing, if so exit and keep player running,
     * otherwise we teardown resources i.e. player etc.
     * If we already have resource clear still close the activity.
     * @param activity - activity being closed.
     * @return - true if accepts the request
     */
    override fun onBackPressed(activity: Activity): Boolean {
        // Buffering counts as playing, so a stream that is still loading survives the back press.
        when (PlayerManager.playbackState) {
            AudioEvent.PlaybackState.BUFFERING,
            AudioEvent.PlaybackState.PLAYING -> {
                LogUtils.logVerbose(this, "Close and keep streaming...")
                activity.finish()
            }
            else -> {
                LogUtils.logVerbose(this, "Exit from back press.")
                clearResources()
                // The activity is finished even when the resources were already cleared, so a
                // repeated back press still closes it.
                activity.finish()
            }
        }
        // Always true: every back press is handled here and never passed on to the default
        // handling.
        return true
    }
}
