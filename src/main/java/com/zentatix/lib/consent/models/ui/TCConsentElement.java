/*
 * Wraps a category as a row in the settings list (view type 1), with child rows, a flag for
 * whether a switch is drawn and the user's consent state. The consent state can be set from a
 * boolean or from a "1"/"0" string, and a missing or unknown string falls back to the global
 * default switch state. Whether consent is mandatory is always read from the wrapped category.
 */
package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.TCConsent;
import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;

import java.util.ArrayList;
import java.util.List;

public class TCConsentElement extends TCSettingsViewElement {
    private TCCategory cat;
    /**
     * Child rows added through addSubElement; getSubElements returns this same list, not a copy.
     */
    private List<TCConsentElement> subCategories;
    private boolean isExplicitlyConsented;
    private boolean hasConsentSwitch;
    private boolean isMandatoryConsentGiven;

    public TCConsentElement(final TCCategory cat, boolean hasConsentSwitch) {
        this.hasConsentSwitch = hasConsentSwitch;
        this.isMandatoryConsentGiven = false;
        this.cat = cat;
        this.subCategories = new ArrayList<>();
    }

    public void addSubElement(TCConsentElement element) {
        this.subCategories.add(element);
    }

    /**
     * @return boolean, whether this category has consent Switch or not
     */
    public boolean doesHaveConsentSwitch() {
        return this.hasConsentSwitch;
    }

    /**
     * @return TCCategory, object containing the details of this Category
     */
    public TCCategory getCategory() {
        return this.cat;
    }

    /**
     * @return List<TCConsentElement>, list of subcategories
     */
    public List<TCConsentElement> getSubElements() {
        return this.subCategories;
    }

    /**
     * returns the view type of consent categories (1)
     */
    @Override
    public int getViewType() {
        return 1;
    }

    public boolean isExplicitlyConsented() {
        return isExplicitlyConsented;
    }

    public void setExplicitlyConsented(boolean explicitlyConsented) {
        isExplicitlyConsented = explicitlyConsented;
    }

    public void setExplicitlyConsented(final String getHasActiveConsent) {
        // "1" gives true and "0" gives false; null or any other text, such as "true", takes
        // TCConsent.getInstance().switchDefaultState, so that singleton must be available when the
        // value is unknown.
        if (getHasActiveConsent != null && getHasActiveConsent.equals("1")) {
            this.isExplicitlyConsented = true;
        } else if (getHasActiveConsent != null && getHasActiveConsent.equals("0")) {
            this.isExplicitlyConsented = false;
        } else {
            this.isExplicitlyConsented = TCConsent.getInstance().switchDefaultState;
        }
    }

    public boolean isMandatoryConsented() {
        // Only custom categories can be mandatory; for them this delegates to
        // TCCustomCategory.isMandatory, and any other TCCategory or a null category gives false.
        if (this.cat != null && this.cat instanceof TCCustomCategory) {
            return((TCCustomCategory) this.cat).isMandatory();
        }
        return false;
    }
}
