/*
 * Holds button colour strings for the background, the disabled background, the font and links,
 * plus a map for extra named values; the colours are kept as text and never parsed here.
 */
package com.zentatix.lib.consent.models.json.privacy;

import java.util.HashMap;
import java.util.Map;

public class JsonButtonField {

    private String backgroundcolor;
    private String disabledBackground;
    private String fontcolor;
    /**
     * Starts null, and getLinkcolor returns it as held, so callers must expect null.
     */
    private String linkcolor;

    /**
     * Created empty so extra values can be put in at once; the getter returns this live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getDisabledBackground() {
        return disabledBackground;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getLinkcolor() {
        return linkcolor;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public void setDisabledBackground(String disabledBackground) {
        this.disabledBackground = disabledBackground;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }
}
