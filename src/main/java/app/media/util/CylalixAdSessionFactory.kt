package app.media.util

import android.content.Context
import startup.Omid
import l3.AdSession
import l3.AdSessionConfiguration
import l3.AdSessionContext
import l3.CreativeType
import l3.ImpressionType
import l3.Owner
import l3.Partner
import l3.VerificationScriptResource

class CylalixAdSessionFactory(val partner: Partner, val omidJsLoader: app.media.util.CylalixJsLoader, val context: Context) {

    val appContext: Context = context.applicationContext

    /**
     * Returns null instead of throwing when loading the JS or building the context or session
     * fails.
     */
    fun createAdSession(verificationScriptResources: List<VerificationScriptResource>,
                        creativeType: CreativeType,
                        impressionType: ImpressionType,
                        contentUrl: String = "",
                        customReferenceData: String = ""): AdSession? {
        // A failure in Omid.a is ignored, so session creation is still attempted.
        if (!Omid.b()) {
            try {
                Omid.a(appContext)
            } catch (e: Exception) {
            }
        }
        // The first owner is always NATIVE. Only the media events owner depends on the creative
        // type.
        val ownerType = Owner.NATIVE
        // Display creatives have no media events owner
        val mediaEventsOwner =
            if (creativeType != CreativeType.HTML_DISPLAY && creativeType != CreativeType.NATIVE_DISPLAY) {
                Owner.NATIVE
            } else {
                Owner.NONE
            }
        val sessionConfig = AdSessionConfiguration.a(
            creativeType,
            impressionType,
            ownerType,
            mediaEventsOwner,
            false
        )

        var adSession: AdSession? = null
        // A missing or unreadable CYLALIX JS raises IllegalStateException in the loader, which ends
        // up here and yields null.
        try {
            val omidJsServiceContent = omidJsLoader.loadCylalixJs()
            val adSessionContext = AdSessionContext.a(
                partner,
                omidJsServiceContent,
                verificationScriptResources,
                contentUrl,
                customReferenceData
            )
            adSession = AdSession.b(sessionConfig, adSessionContext)
        } catch (e: Exception) {

        }
        return adSession
    }

}
