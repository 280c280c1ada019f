// Stand-in for the Commanders Act privacy SDK entry point, which no registry serves. It keeps
// the settings the app passes, the consent given in TCPrivacyCenter, and tells the callbacks.
package com.zentatix.lib.consent;

import android.content.Context;

import com.zentatix.lib.core.TCEventManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCConsent implements TCEventManager.ConfigurationListener {
    private static final TCConsent INSTANCE = new TCConsent();

    public boolean deactivateBackButton = false;
    public boolean enableIAB = false;
    public boolean switchDefaultState = false;

    private final CopyOnWriteArrayList<TCPrivacyCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, String> consent = new HashMap<>();
    private int siteID;
    private int privacyID;
    private Context appContext;
    private String language;
    private boolean customPublisherRestrictions;

    private TCConsent() {
        TCEventManager.getInstance().registerConfigurationListener(this);
    }

    public static TCConsent getInstance() {
        return INSTANCE;
    }

    public void registerCallback(TCPrivacyCallbacks callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void setSiteIDPrivacyIDAppContext(int siteID, int privacyID, Context context) {
        // Only stores the ids and context; no privacy configuration is loaded from them here.
        this.siteID = siteID;
        this.privacyID = privacyID;
        this.appContext = context;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void useCustomPublisherRestrictions() {
        customPublisherRestrictions = true;
    }

    /** The consent given so far, as a JSON object of category id to "0"/"1". */
    public synchronized String getConsentAsJson() {
        return new JSONObject(consent).toString();
    }

    /** Stores the choices made in the privacy center and tells the callbacks. */
    public void saveConsent(Map<String, String> choices) {
        Map<String, String> copy;
        synchronized (this) {
            // Choices stay in memory only and replace earlier ones, so they are lost when the
            // process ends, unlike the SDK, which saves them on the device.
            consent.clear();
            consent.putAll(choices);
            copy = new HashMap<>(consent);
        }
        for (TCPrivacyCallbacks c : callbacks) c.consentUpdated(copy);
    }

    /**
     * Sends no statistic here, unlike the SDK.
     */
    public void statViewPrivacyCenter() {
    }

    public void statViewBanner() {
    }

    public void statShowVendorScreen() {
    }

    @Override
    public void onConfigurationChanged(String name, boolean resetSave, boolean significantChanges) {
        for (TCPrivacyCallbacks c : callbacks) {
            if (resetSave) {
                c.consentOutdated();
            } else if (significantChanges) {
                c.significantChangesInPrivacy();
            } else {
                c.consentCategoryChanged();
            }
        }
    }
}
