/*
 * Builds a native AdSession: it activates Omid if needed, derives a session configuration from the
 * creative type, loads the service JS through CylalixJsLoader, and combines partner, script and
 * verification resources into a context. Any failure from loading the JS onward is swallowed and
 * returned as a null session, so callers must check for null.
 */
package app.media.util

import android.content.Context
import startup.Omid
import adsession.AdSession
import adsession.AdSessionConfiguration
import adsession.AdSessionContext
import adsession.CreativeType
import adsession.ImpressionType
import adsession.Owner
import adsession.Partner
import adsession.VerificationScriptResource

class CylalixAdSessionFactory(val partner: Partner, val omidJsLoader: app.media.util.CylalixJsLoader, val context: Context) {

    /**
     * Only Omid.activate uses this; the context passed to the constructor is kept as a property as
     * well.
     */
    val appContext: Context = context.applicationContext

    fun createAdSession(verificationScriptResources: List<VerificationScriptResource>,
                        creativeType: CreativeType,
                        impressionType: ImpressionType,
                        contentUrl: String = "",
                        customReferenceData: String = ""): AdSession? {
        // A failure in Omid.activate is ignored, so session creation is still attempted.
        if (!Omid.isActive()) {
            try {
                Omid.activate(appContext)
            } catch (e: Exception) {
            }
        }
        val ownerType = Owner.NATIVE
        // Display creatives have no media events owner
        val mediaEventsOwner =
            if (creativeType != CreativeType.HTML_DISPLAY && creativeType != CreativeType.NATIVE_DISPLAY) {
                Owner.NATIVE
            } else {
                Owner.NONE
            }
        // The configuration is built outside the try, so an exception thrown here is not caught
        // and reaches the caller instead of becoming null.
        val sessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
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
            val adSessionContext = AdSessionContext.createNativeAdSessionContext(
                partner,
                omidJsServiceContent,
                verificationScriptResources,
                contentUrl,
                customReferenceData
            )
            adSession = AdSession.createAdSession(sessionConfig, adSessionContext)
        } catch (e: Exception) {

        }
        return adSession
    }

}
