// Stand-in for the Commanders Act privacy SDK vendors screen, which no registry serves.
package com.zentatix.lib.consent;

import com.zentatix.lib.consent.models.json.iab.TCCategory;

public class TCVendorsFragment extends TCChoiceFragment {
    private TCCategory filterCategory;

    public void setFilterCategory(TCCategory category) {
        this.filterCategory = category;
    }
}
