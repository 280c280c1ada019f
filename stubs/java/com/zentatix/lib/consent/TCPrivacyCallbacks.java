// Stand-in for the Commanders Act privacy SDK callback interface, which no registry serves.
package com.zentatix.lib.consent;

import java.util.Map;

public interface TCPrivacyCallbacks {
    void consentUpdated(Map<String, String> consent);

    void consentOutdated();

    void consentCategoryChanged();

    void significantChangesInPrivacy();
}
