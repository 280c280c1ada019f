/*
 * Keeps arbitrary name/value pairs in one mutable HashMap. Putting an existing name replaces its
 * value. The getter hands out that same map, so a caller's edits change this object.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

/**
 * The content part of the customisation block; its fields are kept as additional properties.
 */
public class Content {

    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
