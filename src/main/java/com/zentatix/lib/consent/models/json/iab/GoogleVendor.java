package com.zentatix.lib.consent.models.json.iab;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

import java.util.List;

/**
 * Vendor that carries a list of domains and has its own view type.
 */
public class GoogleVendor extends TCVendor {

    /**
     * List of domains for this vendor
     */
    private List<String> domains;

    /**
     * Getter domains
     *
     * @return domains of the vendor
     */
    public List<String> getDomains() {
        // Returns the stored list itself, so changes made by the caller alter this vendor.
        return domains;
    }

    /**
     * Get the view type for this object
     * @return the appropriate view type
     */
    @Override
    public int getViewType() {
        // View type 4 keeps this apart from IABVendor, which uses 3.
        return 4;
    }

    /**
     * Define the vendor domains
     * @param domains list of domains to associate with this vendor
     */
    public void setDomains(List<String> domains) {
        this.domains = domains;
    }
}
