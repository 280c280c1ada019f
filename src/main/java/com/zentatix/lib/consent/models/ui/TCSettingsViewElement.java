package com.zentatix.lib.consent.models.ui;

public abstract class TCSettingsViewElement {

    /**
     * the view type used to display this element
     */
    public abstract int getViewType();
}
