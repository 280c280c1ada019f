/*
 * Stores consent values in the app's default SharedPreferences, one key per value. Every setter
 * takes its own editor and calls apply, so each value is visible in memory at once while the disk
 * write happens later. The setters can therefore be called in any order. The bit-string setters
 * store whatever string they are given, without checking its length or characters.
 */
package com.zentatix.lib.tciab.consent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Writes the IAB TCF v2 values to the default shared preferences under the IABTCF_ keys that
 * other SDKs in the app read.
 */
public final class TCCMPStorage {

    private TCCMPStorage() {
    }

    /**
     * A fresh editor per call means no setter's apply can carry another setter's unapplied edits.
     */
    private static SharedPreferences.Editor edit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    public static void saveConsentString(Context context, String consentString) {
        edit(context).putString("IABTCF_TCString", consentString).apply();
    }

    public static void setPublisherCC(Context context, String publisherCC) {
        edit(context).putString("IABTCF_PublisherCC", publisherCC).apply();
    }

    public static void setCMPSDKVersion(Context context, int version) {
        edit(context).putInt("IABTCF_CmpSdkVersion", version).apply();
    }

    public static void setPolicyVersion(Context context, int version) {
        edit(context).putInt("IABTCF_PolicyVersion", version).apply();
    }

    public static void setCreatedDate(Context context, long createdMillis) {
        // The creation time is kept in milliseconds, under a key without the IABTCF_ prefix.
        edit(context).putLong("TCCMP_CreatedDate", createdMillis).apply();
    }

    public static void setPurposeConsent(Context context, String bits) {
        edit(context).putString("IABTCF_PurposeConsents", bits).apply();
    }

    public static void setPurposeLegitimateInterest(Context context, String bits) {
        edit(context).putString("IABTCF_PurposeLegitimateInterests", bits).apply();
    }

    public static void setSpecialFeaturesConsent(Context context, String bits) {
        edit(context).putString("IABTCF_SpecialFeaturesOptIns", bits).apply();
    }

    public static void setVendorConsent(Context context, String bits) {
        edit(context).putString("IABTCF_VendorConsents", bits).apply();
    }

    public static void setVendorLegitimateInterest(Context context, String bits) {
        edit(context).putString("IABTCF_VendorLegitimateInterests", bits).apply();
    }
}
