/*
 * Groups display settings: button colours in a JsonButtonField, a Content object, an order list of
 * strings, and a map of extra named values.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Customisation {

    private JsonButtonField button;
    private Content content;
    /**
     * Starts null, and getOrder returns it as held, so callers must handle null.
     */
    private List<String> order = null;
    /**
     * Created empty so setAdditionalProperty never needs a null check.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public JsonButtonField getButton() {
        return button;
    }

    public Content getContent() {
        return content;
    }

    public List<String> getOrder() {
        return order;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setButton(JsonButtonField button) {
        this.button = button;
    }

    public void setContent(Content content) {
        this.content = content;
    }

}
