/*
 * Holds the texts for a purposes screen: a title, body content, a consent-id label, and privacy
 * policy link text and address, plus a map for extra named values.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class Purposes {

    private String consent_id_text;
    private String content;
    private String privacy_policy_text;
    /**
     * The policy address is kept as a plain string; nothing here checks or parses it.
     */
    private String privacy_policy_url;
    private String title;

    /**
     * Starts empty so setAdditionalProperty can put into it at once; repeated names overwrite, and
     * the getter returns this live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Returns null if the label was never set; no fallback text is supplied.
     */
    public String getConsent_id_text() {
        return consent_id_text;
    }

    public String getContent() {
        return content;
    }

    public String getPrivacy_policy_text() {
        return privacy_policy_text;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public String getTitle() {
        return title;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setConsent_id_text(String consent_id_text) {
        this.consent_id_text = consent_id_text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrivacy_policy_text(String privacy_policy_text) {
        this.privacy_policy_text = privacy_policy_text;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
