/*
 * Holds the text for a pop-up: a title, body content and four section titles, plus a map for extra
 * named values. Each getter returns its field as stored, or null when it is unset.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class JsonPopUpField {

    private String title;
    private String content;

    /**
     * Section titles named after the four category kinds that TCCategory numbers 0 to 3: purpose,
     * special purpose, feature and special feature.
     */
    private String purposeTitle;
    private String featureTitle;
    private String specialPurposeTitle;
    private String specialFeatureTitle;

    /**
     * Starts as an empty HashMap; setAdditionalProperty overwrites any value already stored under
     * the same name.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getContent() {
        return content;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public String getPurposeTitle() {
        return purposeTitle;
    }

    public String getSpecialFeatureTitle() {
        return specialFeatureTitle;
    }

    public String getSpecialPurposeTitle() {
        return specialPurposeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeatureTitle(String featureTitle) {
        this.featureTitle = featureTitle;
    }

    public void setPurposeTitle(String purposeTitle) {
        this.purposeTitle = purposeTitle;
    }

    public void setSpecialFeatureTitle(String specialFeatureTitle) {
        this.specialFeatureTitle = specialFeatureTitle;
    }

    public void setSpecialPurposeTitle(String specialPurposeTitle) {
        this.specialPurposeTitle = specialPurposeTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
