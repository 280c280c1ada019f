/*
 * Holds a vendor's list of disclosures and turns their identifiers into a text block, one
 * dash-prefixed line per identifier.
 */
package com.zentatix.lib.consent.models.json.iab;

import java.util.ArrayList;

/**
 * Vendor disclosure as defined in the GVL
 */
public class VendorDisclosures {

    public ArrayList<Disclosure> disclosures;

    class Disclosure {

        public String identifier;
    }

    /**
     * Skips null entries and null identifiers, so identifiers "a" and "b" give "- a\n- b\n", and a
     * null or empty list gives an empty string.
     */
    public String getDisclosuresFormatted() {
        StringBuilder disclosuresFormatted = new StringBuilder();
        if (disclosures != null) {
            for (Disclosure disclosure : disclosures) {
                if (disclosure != null && disclosure.identifier != null) {
                    disclosuresFormatted.append("- ").append(disclosure.identifier).append("\n");
                }
            }
        }
        return disclosuresFormatted.toString();
    }
}
