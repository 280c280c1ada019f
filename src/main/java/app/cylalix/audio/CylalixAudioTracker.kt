/*
 * Tracks an audio ad by passing its factories, verification scripts and tracker data to the shared
 * CylalixTracker, fixed to an audio creative whose impression counts from the beginning of
 * rendering. When asked whether the media is ready, it starts tracking in the background.
 */
package app.cylalix.audio

import kotlinx.coroutines.launch
import adsession.CreativeType
import adsession.ImpressionType
import adsession.VerificationScriptResource
import app.media.util.CylalixAdEventsFactory
import app.media.util.CylalixAdSessionFactory
import app.media.util.CylalixMediaEventsFactory as CylalixAudioEventsFactory
import app.media.util.CylalixTracker
import app.media.util.CylalixTrackerData as CylalixAudioTrackerData

class CylalixAudioTracker(
    verificationScriptResources: List<VerificationScriptResource>,
    cylalixAdSessionFactory: CylalixAdSessionFactory,
    cylalixAdEventsFactory: CylalixAdEventsFactory,
    cylalixAudioEventsFactory: CylalixAudioEventsFactory,
    cylalixAudioTrackerData: CylalixAudioTrackerData
) : CylalixTracker(

    cylalixAdSessionFactory,
    cylalixAdEventsFactory,
    cylalixAudioEventsFactory,
    verificationScriptResources,
    cylalixAudioTrackerData,
    CreativeType.AUDIO,
    ImpressionType.BEGIN_TO_RENDER
) {

    // region audio session handling

    override fun isMediaReady(): Boolean {
        // startTracking runs in a coroutine on the inherited scope, so it may still be running, or
        // may not have begun, when this method returns.
        scope.launch {
            startTracking()
        }
        // This returns true as soon as the coroutine is launched. It does not report whether
        // startTracking succeeded.
        return true
    }
    // endregion
}
