/*
 * Holds version and update strings, a consent duration in months, and two comma-separated vendor
 * strings that the getters split into lists.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Information {

    private String update;
    private String google_vendors;
    private String vendors;
    private String version;
    private Long consentDurationInMonths;

    public Long getConsentDurationInMonths() {
        return consentDurationInMonths;
    }

    /**
     * Splits on commas without trimming, so "1, 2" gives "1" and " 2"; split drops trailing empty
     * pieces, the list from Arrays.asList has a fixed size, and a null or empty string gives a new
     * empty ArrayList.
     */
    public List<String> getGoogle_vendors() {
        if (google_vendors != null && !google_vendors.isEmpty()) {
            return Arrays.asList(google_vendors.split(","));
        } else {
            return new ArrayList<>();
        }
    }

    public String getUpdate() {
        return update;
    }

    /**
     * Splits the same way as getGoogle_vendors, but a null or empty string gives null here, not an
     * empty list.
     */
    public List<String> getVendorList() {
        if (vendors != null && !vendors.isEmpty()) {
            return Arrays.asList(vendors.split(","));
        }
        return null;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Widens the Integer to a Long; a null argument throws NullPointerException.
     */
    public void setConsentDurationInMonths(Integer consentDurationInMonths) {
        this.consentDurationInMonths = consentDurationInMonths.longValue();
    }

    public void setGoogle_vendors(String google_vendors) {
        this.google_vendors = google_vendors;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setVendors(String vendors) {
        this.vendors = vendors;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Parses the text as a Long, so "13" stores 13, and text that is not a number throws
     * NumberFormatException.
     */
    public void setConsentDurationInMonths(String consentDurationInMonths) {
        this.consentDurationInMonths = Long.parseLong(consentDurationInMonths);
    }

}
