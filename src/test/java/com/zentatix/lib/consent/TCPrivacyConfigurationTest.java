/*
 * Checks when TCPrivacyConfiguration.specificUpdate treats a new privacy JSON as differing from
 * the stored one, and which TCConsent callbacks it fires while doing so. Each test registers a
 * recorder on the TCConsent singleton that appends one word per callback to events. The assertions
 * therefore check both the boolean result and the order of notifications.
 */
package com.zentatix.lib.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TCPrivacyConfigurationTest {

    /**
     * Stored configuration: category 1 with subcategory 2, then category 3, and no information
     * flags. Every case below compares against it.
     */
    private static final String OLD =
            "{\"information\":{},\"categories\":[{\"ID\":1,\"subcategories\":[{\"ID\":2}]},{\"ID\":3}]}";

    private final TCPrivacyConfiguration config =
            new TCPrivacyConfiguration(1, 2, "privacy.json", RuntimeEnvironment.getApplication());

    /**
     * JUnit builds a new instance per test, so this list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    private final TCPrivacyCallbacks recorder = new TCPrivacyCallbacks() {
        @Override public void consentUpdated(Map<String, String> consent) { events.add("updated"); }
        @Override public void consentOutdated() { events.add("outdated"); }
        @Override public void consentCategoryChanged() { events.add("category"); }
        @Override public void significantChangesInPrivacy() { events.add("significant"); }
    };

    @Test
    public void sameCategoriesInAnotherOrderIsNoUpdate() {
        TCConsent.getInstance().registerCallback(recorder);
        String reordered = "{\"information\":{\"resetSave\":\"no\"},\"categories\":[{\"ID\":3},{\"ID\":1,\"subcategories\":[{\"ID\":2}]}]}";

        // Only the order of the top-level categories differs and resetSave is "no", so the result
        // is false and no callback fires.
        assertFalse(config.specificUpdate(OLD, reordered));
        assertTrue(events.isEmpty());
    }

    @Test
    public void changedSubcategoryOrResetFlagAsksForConsentAgain() {
        TCConsent.getInstance().registerCallback(recorder);
        String swapped = "{\"information\":{},\"categories\":[{\"ID\":1,\"subcategories\":[{\"ID\":4}]},{\"ID\":3}]}";
        String reset = "{\"information\":{\"resetSave\":\"TRUE\"},\"categories\":[{\"ID\":1,\"subcategories\":[{\"ID\":2}]},{\"ID\":3}]}";

        assertTrue(config.specificUpdate(OLD, swapped));
        assertTrue(config.specificUpdate(OLD, reset));
        assertTrue(config.specificUpdate(OLD, "not json"));
        // One entry per call, in order: the swapped subcategory gives category, resetSave TRUE
        // gives outdated, and the text that is not JSON gives category again.
        assertEquals(java.util.Arrays.asList("category", "outdated", "category"), events);
    }
}
