/*
 * Wraps a vendor for its drop-down row, using view type 6; the vendor is public and final.
 */
package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.models.json.privacy.TCVendor;

public class TCVendorDropDownViewElement extends TCSettingsViewElement {

    public final TCVendor vendor;

    public TCVendorDropDownViewElement(TCVendor vendor) {
        this.vendor = vendor;
    }

    /**
     * returns the view type of vendor drop downs (6)
     */
    @Override
    public int getViewType() {
        return 6;
    }
}
