/*
 * Groups the text sections of the privacy data into generic, purposes, vendors, popup and
 * custom-category parts, each with a getter and a setter. Keys that have no field of their own are
 * collected in an open-ended map.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class Texts {

    private Generic generic;
    private Purposes purposes;
    private Vendors vendors;
    private JsonPopUpField popup;
    private CustomCategoriesTexts others;

    /**
     * Starts as an empty HashMap; setAdditionalProperties replaces the whole map, and
     * setAdditionalProperty then writes into whichever map is current.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public Generic getGeneric() {
        return generic;
    }

    public void setGeneric(Generic generic) {
        this.generic = generic;
    }

    public Purposes getPurposes() {
        return purposes;
    }

    public void setPurposes(Purposes purposes) {
        this.purposes = purposes;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public void setVendors(Vendors vendors) {
        this.vendors = vendors;
    }

    public JsonPopUpField getPopup() {
        return popup;
    }

    public void setPopup(JsonPopUpField popup) {
        this.popup = popup;
    }

    public CustomCategoriesTexts getOthers() {
        return others;
    }

    public void setOthers(CustomCategoriesTexts others) {
        this.others = others;
    }
}
