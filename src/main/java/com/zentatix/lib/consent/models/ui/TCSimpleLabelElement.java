/*
 * Represents a text row in the settings list (view type 2), carrying the text and a style number.
 */
package com.zentatix.lib.consent.models.ui;

public class TCSimpleLabelElement extends TCSettingsViewElement {

    private String text;
    private int viewStyle;

    public TCSimpleLabelElement(int viewStyle, String text) {
        this.text = text;
        this.viewStyle = viewStyle;
    }

    public TCSimpleLabelElement(String text) {
        // Without a style argument, the style is 0.
        this.viewStyle = 0;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    /**
     * returns the view type of simple labels (2)
     */
    @Override
    public int getViewType() {
        return 2;
    }
}
