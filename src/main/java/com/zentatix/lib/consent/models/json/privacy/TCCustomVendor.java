/*
 * Represents a vendor outside the standard vendor list, with its own description, policy link and
 * id fields, shown with view type 5.
 */
package com.zentatix.lib.consent.models.json.privacy;

public class TCCustomVendor extends TCVendor {

    private String description;


    private String privacy_policy;
    private Integer ID;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Integer getId() {
        return ID;
    }

    @Override
    public String getPolicyUrl() {
        // Reads the privacy_policy field of this class.
        return privacy_policy;
    }

    /**
     * returns the view type of custom vendors (5)
     */
    @Override
    public int getViewType() {
        return 5;
    }

    public boolean containsCategory(TCCustomCategory category) {
        // Links a vendor to a category through the category's related_vendors ids: with
        // related_vendors [3, 7] and ID 7 this returns true, and a null category or null list
        // gives false.
        return category != null && category.getRelated_vendors() != null
                && category.getRelated_vendors().contains(this.getId());
    }
}
