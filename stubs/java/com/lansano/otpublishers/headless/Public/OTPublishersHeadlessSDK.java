// Stand-in for the OneTrust headless consent SDK (not served by any registry). It has no consent
// server and no consent UI: starting succeeds with no preference-center data, no group or vendor
// has consent, and the banner is always due.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPublishersHeadlessSDK {

    public OTPublishersHeadlessSDK(Context context) {
    }

    public static void enableOTSDKLog(int logLevel) {
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, Object params, OTCallback callback) {
        // Answers onSuccess at once, with no download, whatever the domain, id and language
        // passed.
        callback.onSuccess(new OTResponse("OneTrust", 200, "stand-in started", "{}"));
    }

    public boolean shouldShowBanner() {
        return true;
    }

    /** 1 consent given, 0 not given; nothing is ever given here. */
    public int getConsentStatusForGroupId(String groupId) {
        // Stays 0 even for an unknown group id, for which the SDK gives -1.
        return 0;
    }

    public JSONObject getVendorDetails(String vendorListMode, String vendorId) {
        try {
            return new JSONObject().put("consent", "0");
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getPreferenceCenterData() {
        return null;
    }

    public void setupUI(FragmentActivity activity, int uiType) {
    }
}
