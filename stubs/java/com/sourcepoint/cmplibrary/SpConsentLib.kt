// Stand-in for the Sourcepoint CMP library (consent SDK, not served by any registry). No message
// server: loadMessage and loadPrivacyManager show a plain accept / reject dialog and report the
// answer to the client as the real library's callbacks would.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import org.json.JSONObject

interface SpClient {
    fun onConsentReady(consent: SPConsents)
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onError(error: Throwable)
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
    fun onMessageReady(message: JSONObject)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
    fun onNoIntentActivitiesFound(url: String)
    fun onSpFinished(sPConsents: SPConsents)
}

interface NativeMessageController

class SpConsentLib(private val activity: Activity, private val client: SpClient, private val config: SpConfig) {

    fun loadMessage() = ask()

    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) = ask()

    fun showView(view: View) {
        (activity.window.decorView as? ViewGroup)?.addView(view)
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * A native dialog stands in for the library's message view, so onUIReady, onAction,
     * onUIFinished and onError are never called here, unlike the library.
     */
    private fun ask() {
        AlertDialog.Builder(activity)
            .setTitle("Privacy")
            .setMessage("Allow personalised content and ads?")
            .setCancelable(false)
            .setPositiveButton("Accept") { _, _ -> finish(true) }
            .setNegativeButton("Reject") { _, _ -> finish(false) }
            .show()
    }

    private fun finish(accepted: Boolean) {
        // The euconsent text is a plain marker here, not a TCF consent string as in the library.
        val consents = SPConsents(SPGDPRConsent(GDPRConsent(
            euconsent = if (accepted) "accepted:${config.accountId}:${config.propertyName}" else "",
            grants = if (accepted) AcceptedGrants else emptyMap(),
        )))
        client.onConsentReady(consents)
        client.onSpFinished(consents)
    }

    /** With everything accepted, any vendor asked about counts as granted. */
    private object AcceptedGrants : AbstractMap<String, GDPRPurposeGrants>() {
        override val entries: Set<Map.Entry<String, GDPRPurposeGrants>> = emptySet()
        override fun get(key: String) = GDPRPurposeGrants(granted = true)
        override fun containsKey(key: String) = true
    }
}
