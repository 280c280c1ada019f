/*
 * Wraps one IABVendor for the row that shows its disclosures, using view type 7; the vendor is
 * fixed when the row is built.
 */
package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.models.json.iab.IABVendor;

public class TCVendorDisclosuresViewElement extends TCSettingsViewElement {

    private final IABVendor vendor;

    public TCVendorDisclosuresViewElement(IABVendor vendor) {
        this.vendor = vendor;
    }

    public IABVendor getVendor() {
        return vendor;
    }

    /**
     * returns the view type of vendor disclosures (7)
     */
    @Override
    public int getViewType() {
        return 7;
    }
}
