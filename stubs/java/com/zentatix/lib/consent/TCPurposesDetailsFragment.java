// Stand-in for the Commanders Act privacy SDK purpose details screen, which no registry serves.
package com.zentatix.lib.consent;

import com.zentatix.lib.consent.models.ui.TCConsentElement;

public class TCPurposesDetailsFragment extends TCChoiceFragment {
    private TCConsentElement consentItem;

    public void setConsentItem(TCConsentElement item) {
        this.consentItem = item;
    }
}
