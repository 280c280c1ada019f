// Stand-in for the Commanders Act privacy SDK UI manager, which no registry serves: it holds
// the privacy center's fragments and an empty privacy configuration.
package com.zentatix.lib.consent;

import android.content.Context;

import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;

public class TCPrivacyUIManager {
    TCPurposesFragment mManagePurposesFragment;
    TCVendorsFragment mManageVendorsFragment;
    TCPopUpFragment mHomeFragment;

    private final PrivacyJson privacyJson = new PrivacyJson();

    public TCPrivacyUIManager(Context context) {
    }

    public PrivacyJson getPrivacyJson() {
        return privacyJson;
    }
}
