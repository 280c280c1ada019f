// Stand-in for Google's User Messaging Platform (consent SDK, not served by any registry).
// No consent server: an update request succeeds at once, and the status is what the user last
// chose in UmpFormHelper's form, kept in the app's preferences.
package ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;
    /** Consent is still to be collected (what the app's provider checks for). */
    public static final int STATUS_REQUIRED = 2;
    /** The user has answered the form. */
    public static final int STATUS_OBTAINED = 3;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (getConsentStatus() == STATUS_UNKNOWN) {
            setConsentStatus(STATUS_REQUIRED);
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt("status", STATUS_UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }

    void setAdsAllowed(boolean allowed) {
        prefs.edit().putBoolean("ads", allowed).apply();
    }

    public boolean canRequestAds() {
        return getConsentStatus() == STATUS_OBTAINED && prefs.getBoolean("ads", false);
    }
}
