package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

import java.util.ArrayList;
import java.util.List;

/**
 * IAB definition of a vendor as defined in the GVL
 */
public class IABVendor extends TCVendor {

    private String usesNonCookieAccess;

    private String deletedDate;
    private Long cookieMaxAgeSeconds;
    private VendorDisclosures disclosures;

    /**
     * These lists stay null until set. containsCategory checks each one for null.
     * applyPublisherRestriction and getComputedPurposes need purposes to be set first.
     */
    private List<Integer> purposes = null;
    private List<Integer> specialPurposes = null;
    private List<Integer> features = null;
    private List<Integer> specialFeatures = null;
    private List<Integer> legIntPurposes = null;

    /**
     * Apply publisher restriction to this vendor
     * @param purposeId the purpose id concerned by the restriction
     * @param restrictionType the restriction type
     */
    public void applyPublisherRestriction(int purposeId, int restrictionType){
        // Changes purposes in place, so the list must be modifiable. Any restriction type other
        // than 0, 1 or 2 leaves it unchanged.
        switch(restrictionType) {
            // types 0 and 2 remove the purpose, type 1 adds it
            case 0:
            case 2:
                if (this.purposes.contains(purposeId)) {
                    // indexOf is needed here. remove(purposeId) with an int would remove by
                    // position, not by value.
                    this.purposes.remove(this.purposes.indexOf(purposeId));
                }
                break;
            case 1:
                if (!this.purposes.contains(purposeId)) {
                    // The contains check keeps each purpose id in the list at most once, even if
                    // the same restriction is applied again.
                    this.purposes.add(purposeId);
                }
                break;
        }
    }

    /**
     *
     * @param category the category to check for
     * @return true if this vendor is concerned with the category
     */
    public boolean containsCategory(TCCategory category) {
        boolean selected = false;
        // Matches on the category type and id together. Any other type, such as a custom category,
        // gives false.
        switch(category.getCategoryType()) {
            case 0: // purpose
                // A purpose matches if it is listed either for consent or for legitimate interest.
                if ((this.purposes != null && this.purposes.contains(category.getId())) ||
                        (this.legIntPurposes != null && this.legIntPurposes.contains(category.getId()))) {
                    selected = true;
                }
                break;
            case 1: // special purpose
                if (this.specialPurposes != null && this.specialPurposes.contains(category.getId())) {
                    selected = true;
                }
                break;
            case 2: // feature
                if (this.features != null && this.features.contains(category.getId())) {
                    selected = true;
                }
                break;
            case 3: // special feature
                if (this.specialFeatures != null && this.specialFeatures.contains(category.getId())) {
                    selected = true;
                }
                break;
            default:
                break;
        }
        return selected;
    }

    /**
     * Returns a new list holding the purposes, including any publisher restrictions already
     * applied. Changing it does not touch this vendor.
     */
    public List<Integer> getComputedPurposes() {
        List<Integer> allPurposes = new ArrayList<>();
        allPurposes.addAll(this.purposes);
        return allPurposes;
    }

    /**
     * Getter cookie max age
     * @return cookieMaxAgeSeconds to return
     */
    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    /**
     * Getter deleted date
     * @return deletedDate to return
     */
    public String getDeletedDate() {
        return deletedDate;
    }

    /**
     * Getter device storage URL
     * @return deviceStorageDisclosureUrl to return
     */
    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    /**
     * Getter disclosures
     * @return disclosures to return
     */
    public VendorDisclosures getDisclosures() {
        return disclosures;
    }

    /**
     * Getter disclosure domain
     * @return disclosuresDomains to return
     */
    public String getDisclosuresDomains() {
        return disclosuresDomains;
    }

    /**
     * Getter vendor features
     * @return features of the vendor
     */
    public List<Integer> getFeatures() {
        return features;
    }

    /**
     * Getter vendor ID
     * @return id of the vendor
     */
    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Getter vendor legitimate interest purposes
     * @return legIntPurposes of the vendor
     */
    public List<Integer> getLegIntPurposes() {
        return legIntPurposes;
    }

    /**
     * Getter name
     * @return name of the vendor
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Getter policy url
     * @return policyUrl to return
     */
    @Override
    public String getPolicyUrl() {
        return policyUrl;
    }

    /**
     * Getter vendor purposes
     * @return purposes of the vendor
     */
    public List<Integer> getPurposes() {
        // This is the same list that applyPublisherRestriction changes in place.
        return purposes;
    }

    /**
     * Getter vendor special features
     * @return specialFeatures of the vendor
     */
    public List<Integer> getSpecialFeatures() {
        return specialFeatures;
    }

    /**
     * Getter vendor special purposes
     * @return specialPurposes of the vendor
     */
    public List<Integer> getSpecialPurposes() {
        return specialPurposes;
    }

    /**
     * Getter uses non cookie access
     * @return usesNonCookieAccess of the vendor
     */
    public String getUsesNonCookieAccess() {
        // Never returns null: an unset value reads as an empty string.
        return usesNonCookieAccess == null ? "" : usesNonCookieAccess;
    }

    /**
     * Get the view type for this object
     * @return the appropriate view type
     */
    @Override
    public int getViewType() {
        // View type 3 keeps this apart from GoogleVendor, which uses 4.
        return 3;
    }

    /**
     * Setter cookie max age
     * @param cookieMaxAgeSeconds to set
     */
    public void setCookieMaxAgeSeconds(Long cookieMaxAgeSeconds) {
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
    }

    /**
     * Setter deleted date
     * @param deletedDate to set
     */
    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    /**
     * Setter device storage URL
     * @param deviceStorageDisclosureUrl to set
     */
    public void setDeviceStorageDisclosureUrl(String deviceStorageDisclosureUrl) {
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
    }

    /**
     * Setter disclosures
     * @param disclosures to set
     */
    public void setDisclosures(VendorDisclosures disclosures) {
        this.disclosures = disclosures;
    }

    /**
     * Setter disclosure domain URL
     * @param disclosuresDomains to set
     */
    public void setDisclosuresDomains(String disclosuresDomains) {
        this.disclosuresDomains = disclosuresDomains;
    }

    /**
     * Setter vendor features
     * @param features to set
     */
    public void setFeatures(List<Integer> features) {
        this.features = features;
    }

    /**
     * Setter id
     * @param id id to set
     */
    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Setter name
     * @param name to set
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter policy url
     * @param policyUrl to set
     */
    @Override
    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    /**
     * Setter vendor purposes
     * @param purposes purposes to set
     */
    public void setPurposes(List<Integer> purposes) {
        this.purposes = purposes;
    }

    /**
     * Setter vendor special features
     * @param specialFeatures specialFeatures to set
     */
    public void setSpecialFeatures(List<Integer> specialFeatures) {
        this.specialFeatures = specialFeatures;
    }

    /**
     * Setter vendor special purposes
     * @param specialPurposes specialPurposes to set
     */
    public void setSpecialPurposes(List<Integer> specialPurposes) {
        this.specialPurposes = specialPurposes;
    }

    /**
     * Setter uses non cookie access
     * @param usesNonCookieAccess to set
     */
    public void setUsesNonCookieAccess(String usesNonCookieAccess) {
        this.usesNonCookieAccess = usesNonCookieAccess;
    }
}
