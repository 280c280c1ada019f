/*
 * Creates audio or video trackers for a single creative type fixed at construction. Before
 * choosing the tracker, it may append test verification scripts to the caller's list. It then
 * hands that same list and the shared factories to the tracker.
 */
package app.media.util

import app.cylalix.CylalixVideoTracker
import app.cylalix.audio.CylalixAudioTracker
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import adsession.CreativeType
import adsession.VerificationScriptResource

class CylalixTrackerFactory(val adSessionFactory: app.media.util.CylalixAdSessionFactory,
                          val adEventsFactory: app.media.util.CylalixAdEventsFactory,
                          val mediaEventsFactory: app.media.util.CylalixMediaEventsFactory,
                          val creativeType: CreativeType) {


    fun createTracker(verificationScriptResources: MutableList<VerificationScriptResource>, cylalixTrackerData: CylalixTrackerData): app.media.util.CylalixTracker {
      DefaultLogger.d("CylalixTrackerFactory", "Is CYLALIX testing enabled: ${Utils.enablCylalixTesting}")

      // One flag drives both options: when Utils.enablCylalixTesting is true, the validation
      // script and then the certification script are appended; otherwise the list is left as it
      // is.
      val testParams = app.media.util.CylalixTestParams(addVerificationScript = Utils.enablCylalixTesting, addComplianceScript = Utils.enablCylalixTesting)

      CylalixUtil.applyTestParams(testParams, verificationScriptResources)

        // Any other type, such as HTML_DISPLAY, throws here, after the list may already have been
        // extended.
        return when (creativeType) {
            CreativeType.AUDIO -> CylalixAudioTracker(verificationScriptResources, adSessionFactory, adEventsFactory, mediaEventsFactory, cylalixTrackerData)
            CreativeType.VIDEO -> CylalixVideoTracker(verificationScriptResources, adSessionFactory, adEventsFactory, mediaEventsFactory, cylalixTrackerData)
            else -> {
                throw UnsupportedOperationException("Unsupported creative type: $creativeType")
            }
        }
    }

}
