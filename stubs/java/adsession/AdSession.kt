// Stand-in for the IAB Open Measurement (OMID) SDK's ad session API (its adsession package, which no
// registry here serves), used by the Cylalix trackers (app/media/util, app/cylalix). The measurement
// is not rebuilt: sessions and events are made as asked and send nothing.
package adsession

import android.view.View
import java.net.URL

class AdSession private constructor() {
    fun start() {}
    fun finish() {}
    fun error(errorType: ContentOwner, message: String) {}
    fun registerAdView(adView: View) {}
    fun addFriendlyObstruction(friendlyObstruction: View, purpose: FriendlyObstructionPurpose, detailedReason: String?) {}
    fun removeFriendlyObstruction(friendlyObstruction: View) {}
    fun removeAllFriendlyObstructions() {}

    companion object {
        /**
         * OMID's createAdSession throws IllegalStateException when called before the SDK is
         * activated; this stub makes a session at any time and keeps neither argument.
         */
        fun createAdSession(adSessionConfiguration: AdSessionConfiguration, adSessionContext: AdSessionContext) = AdSession()
    }
}

class AdSessionConfiguration private constructor() {
    companion object {
        /**
         * OMID rejects an impression owner of NONE with IllegalArgumentException; this stub
         * accepts any owner.
         */
        fun createAdSessionConfiguration(creativeType: CreativeType, impressionType: ImpressionType, impressionOwner: Owner,
                                         mediaEventsOwner: Owner, isolateVerificationScripts: Boolean) = AdSessionConfiguration()
    }
}

class AdSessionContext private constructor() {
    companion object {
        fun createNativeAdSessionContext(partner: Partner, omidJsScriptContent: String, verificationScriptResources: List<VerificationScriptResource>,
                                         contentUrl: String?, customReferenceData: String?) = AdSessionContext()
    }
}

class AdEvents private constructor() {
    fun impressionOccurred() {}
    fun loaded(vastProperties: media.VastProperties) {}

    companion object {
        fun createAdEvents(adSession: AdSession) = AdEvents()
    }
}

class Partner private constructor()

class VerificationScriptResource private constructor(val resourceUrl: URL) {
    companion object {
        fun createVerificationScriptResourceWithParameters(vendorKey: String?, resourceUrl: URL, verificationParameters: String?) =
            VerificationScriptResource(resourceUrl)

        fun createVerificationScriptResourceWithoutParameters(resourceUrl: URL) = VerificationScriptResource(resourceUrl)
    }
}

enum class CreativeType { HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }

enum class ImpressionType { BEGIN_TO_RENDER }

enum class Owner { NATIVE, NONE }

enum class ContentOwner { GENERIC, VIDEO }

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
