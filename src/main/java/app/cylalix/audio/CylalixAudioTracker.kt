package app.cylalix.audio

import kotlinx.coroutines.launch
import l3.f_2
import l3.l_2
import app.media.util.CylalixAdEventsFactory
import app.media.util.CylalixAdSessionFactory
import z2.CylalixAudioEventsFactory
import app.media.util.CylalixTracker
import z2.CylalixAudioTrackerData

class CylalixAudioTracker(
    verificationScriptResources: List<l_2>,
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
    f_2.AUDIO,
    l3.i_2.BEGIN_TO_RENDER
) {

    // region audio session handling

    override fun startTracking(): Boolean {
        // The start runs asynchronously in the tracking scope, so it may not have finished, or
        // even begun, when this method returns.
        trackingScope().launch {
            performStartTracking()
        }
        // This returns true as soon as the coroutine is launched. It does not report whether
        // performStartTracking succeeded.
        return true
    }
    // endregion
}
