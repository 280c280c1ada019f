/*
 * Holds plain text strings: time unit words, short definitions for each kind of consent category,
 * and button and link labels, plus a map for extra named values. Every getter returns its field as
 * stored, so a text that was never set comes back null.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class Generic {

    /**
     * Unit words for day, month, hours and seconds; only the text is kept here, with no numbers or
     * formatting.
     */
    private String day;
    private String month;
    private String hours;
    private String seconds;

    /**
     * Definition texts; purposeDef, specialPurposeDef, featureDef and specialFeatureDef line up
     * with the four kinds that TCCategory.getCategoryType numbers 0 to 3, while the other four are
     * named for mandatory, consent, legitimate-interest and flexible purpose texts.
     */
    private String mandatoryDef;
    private String consentDef;
    private String legIntPurposeDef;
    private String purposeDef;
    private String flexiblePurposeDef;
    private String specialPurposeDef;
    private String featureDef;
    private String specialFeatureDef;

    /**
     * Labels for the refuse-all, accept-all, legal and save buttons; the remaining labels follow
     * the map below.
     */
    private String refuseAllButton;
    private String acceptAllButton;
    private String legalButton;
    private String saveButton;
    /**
     * Starts as an empty HashMap so setAdditionalProperty can put into it at once; a repeated name
     * overwrites the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();
    /**
     * Further labels for the detail, partners link, related vendors, purpose, vendor and back
     * controls, each null until set.
     */
    private String detailButton;
    private String partnersLinkText;
    private String relatedVendorsButton;
    private String purposeButton;
    private String vendorButton;
    private String backButton;

    /**
     * Returns the accept-all label as stored; no default text is supplied when it is unset.
     */
    public String getAcceptAllButton() {
        return acceptAllButton;
    }

    /**
     * Returns the live map rather than a copy, so callers that change it change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getBackButton() {
        return backButton;
    }

    /**
     * Returns null if setConsentDef was never called, so callers that show this text must handle
     * that case.
     */
    public String getConsentDef() {
        return consentDef;
    }

    public String getDay() {
        return day;
    }

    public String getDetailButton() {
        return detailButton;
    }

    public String getFeatureDef() {
        return featureDef;
    }

    public String getFlexiblePurposeDef() {
        return flexiblePurposeDef;
    }

    public String getHours() {
        return hours;
    }

    public String getLegIntPurposeDef() {
        return legIntPurposeDef;
    }

    public String getLegalButton() {
        return legalButton;
    }

    public String getMandatoryDef() {
        return mandatoryDef;
    }

    public String getMonth() {
        return month;
    }

    public String getPartnersLinkText() {
        return partnersLinkText;
    }

    public String getPurposeButton() {
        return purposeButton;
    }

    public String getPurposeDef() {
        return purposeDef;
    }

    public String getRefuseAllButton() {
        return refuseAllButton;
    }

    public String getRelatedVendorsButton() {
        return relatedVendorsButton;
    }

    public String getSaveButton() {
        return saveButton;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getSpecialFeatureDef() {
        return specialFeatureDef;
    }

    public String getSpecialPurposeDef() {
        return specialPurposeDef;
    }

    public String getVendorButton() {
        return vendorButton;
    }

    public void setAcceptAllButton(String acceptAllButton) {
        this.acceptAllButton = acceptAllButton;
    }

    /**
     * Adds or replaces one extra value; null names and values are accepted, since HashMap allows
     * both.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setBackButton(String backButton) {
        this.backButton = backButton;
    }

    public void setConsentDef(String consentDef) {
        this.consentDef = consentDef;
    }

    /**
     * Stores the day word as given, with no trimming and no check for empty text.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public void setDetailButton(String detailButton) {
        this.detailButton = detailButton;
    }

    public void setFeatureDef(String featureDef) {
        this.featureDef = featureDef;
    }

    public void setFlexiblePurposeDef(String flexiblePurposeDef) {
        this.flexiblePurposeDef = flexiblePurposeDef;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLegIntPurposeDef(String legIntPurposeDef) {
        this.legIntPurposeDef = legIntPurposeDef;
    }

    public void setLegalButton(String legalButton) {
        this.legalButton = legalButton;
    }

    public void setMandatoryDef(String mandatoryDef) {
        this.mandatoryDef = mandatoryDef;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPartnersLinkText(String partnersLinkText) {
        this.partnersLinkText = partnersLinkText;
    }

    public void setPurposeButton(String purposeButton) {
        this.purposeButton = purposeButton;
    }

    public void setPurposeDef(String purposeDef) {
        this.purposeDef = purposeDef;
    }

    public void setRefuseAllButton(String refuseAllButton) {
        this.refuseAllButton = refuseAllButton;
    }

    public void setRelatedVendorsButton(String relatedVendorsButton) {
        this.relatedVendorsButton = relatedVendorsButton;
    }

    public void setSaveButton(String saveButton) {
        this.saveButton = saveButton;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setSpecialFeatureDef(String specialFeatureDef) {
        this.specialFeatureDef = specialFeatureDef;
    }

    public void setSpecialPurposeDef(String specialPurposeDef) {
        this.specialPurposeDef = specialPurposeDef;
    }

    public void setVendorButton(String vendorButton) {
        this.vendorButton = vendorButton;
    }
}
