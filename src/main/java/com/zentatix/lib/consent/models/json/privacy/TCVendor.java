/*
 * Base of the vendors shown on the settings screen, holding the name, id, policy link and
 * disclosure fields that are read from data, plus two flags for the UI state. The switch state and
 * the expanded state live on the vendor object itself, so they persist for as long as that object
 * does. Vendors sort by name through compareTo.
 */
package com.zentatix.lib.consent.models.json.privacy;

import com.zentatix.lib.consent.models.ui.TCSettingsViewElement;

public abstract class TCVendor extends TCSettingsViewElement implements Comparable<TCVendor> {

    /**
     * name of the vendor
     */
    protected String name;

    /**
     * id of the vendor
     */
    protected Integer id;

    /**
     * policy url of the vendor
     */
    protected String policyUrl;

    protected String disclosuresDomains;

    protected String deviceStorageDisclosureUrl;

    /**
     * the state of the switch
     */
    private boolean isConsentSwitchChecked;

    /**
     * the state of the Details view (collapsed / expanded)
     */
    private boolean isDetailsShown;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    /**
     * Writes the same policyUrl field as setPolicyUrl.
     */
    public void setPrivacy_policy(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public boolean isConsentSwitchChecked() {
        return isConsentSwitchChecked;
    }

    public void setConsentSwitchChecked(boolean consentSwitchChecked) {
        isConsentSwitchChecked = consentSwitchChecked;
    }

    public boolean isDetailsShown() {
        return isDetailsShown;
    }

    public void setDetailsShown(boolean detailsShown) {
        isDetailsShown = detailsShown;
    }

    public boolean isCustomVendor() {
        // True only for TCCustomVendor instances and their subclasses.
        return this instanceof TCCustomVendor;
    }

    @Override public int compareTo(TCVendor vendor) {
        // Orders by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
        // "apple"; both names must be non-null.
        return this.name.compareTo(vendor.getName());
    }
}
