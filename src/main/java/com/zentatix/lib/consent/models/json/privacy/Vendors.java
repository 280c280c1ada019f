/*
 * Holds the text labels for the vendor screens: definitions, device-storage headings, the policy
 * link label, the title, the content and the drop-down button text. Any other key goes into an
 * open-ended map. The three definition strings have getters only, so within this class nothing but
 * direct field assignment fills them.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class Vendors {
    /**
     * One of the three definition texts; none of the three has a setter.
     */
    private String IABVendorsDef;
    private String domainsDef;
    private String googleVendorsDef;
    private String deviceStorageTitle;
    private String deviceStorageCookies;
    private String deviceStorageCookieLifetime;
    private String deviceStorageOther;
    private String privacyPolicyText;
    private String title;
    private String content;
    private String dropDownButton;
    /**
     * Starts as an empty HashMap and has no replacing setter, so setAdditionalProperty always adds
     * to this same map and overwrites an existing key.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public String getIABVendorsDef() {
        return IABVendorsDef;
    }

    public String getDomainsDef() {
        return domainsDef;
    }

    public String getGoogleVendorsDef() {
        return googleVendorsDef;
    }

    public String getDeviceStorageTitle() {
        return deviceStorageTitle;
    }

    public void setDeviceStorageTitle(String deviceStorageTitle) {
        this.deviceStorageTitle = deviceStorageTitle;
    }

    public String getDeviceStorageCookies() {
        return deviceStorageCookies;
    }

    public void setDeviceStorageCookies(String deviceStorageCookies) {
        this.deviceStorageCookies = deviceStorageCookies;
    }

    public String getDeviceStorageCookieLifetime() {
        return deviceStorageCookieLifetime;
    }

    public void setDeviceStorageCookieLifetime(String deviceStorageCookieLifetime) {
        this.deviceStorageCookieLifetime = deviceStorageCookieLifetime;
    }

    public String getDeviceStorageOther() {
        return deviceStorageOther;
    }

    public void setDeviceStorageOther(String deviceStorageOther) {
        this.deviceStorageOther = deviceStorageOther;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public void setPrivacyPolicyText(String privacyPolicyText) {
        this.privacyPolicyText = privacyPolicyText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDropDownButton() {
        return dropDownButton;
    }

    public void setDropDownButton(String dropDownButton) {
        this.dropDownButton = dropDownButton;
    }
}
