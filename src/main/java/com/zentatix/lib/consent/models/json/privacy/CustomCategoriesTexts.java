/*
 * Holds two plain title strings, one labelled for purposes and one for vendors; each stays null
 * until its setter is called, and there is no other logic.
 */
package com.zentatix.lib.consent.models.json.privacy;

public class CustomCategoriesTexts {

    private String title_purpose;
    private String title_vendors;

    public String getTitle_purpose() {
        return title_purpose;
    }

    public String getTitle_vendors() {
        return title_vendors;
    }

    public void setTitle_purpose(String title_purpose) {
        this.title_purpose = title_purpose;
    }

    public void setTitle_vendors(String title_vendors) {
        this.title_vendors = title_vendors;
    }
}
