/*
 * Holds two lists of button keys, one per layer, plus a map for any extra named values.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Components {

    private List<String> firstLayerButton = null;
    private List<String> secondLayerButton = null;
    /**
     * Starts empty rather than null, so setAdditionalProperty can add to it at once; putting a
     * name that is already present replaces its earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so changes the caller makes show up here.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<String> getFirstLayerButton() {
        return firstLayerButton;
    }

    public List<String> getSecondLayerButton() {
        return secondLayerButton;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setFirstLayerButton(List<String> firstLayerButton) {
        this.firstLayerButton = firstLayerButton;
    }

    public void setSecondLayerButton(List<String> secondLayerButton) {
        this.secondLayerButton = secondLayerButton;
    }

}
