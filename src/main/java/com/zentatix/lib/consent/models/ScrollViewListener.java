package com.zentatix.lib.consent.models;

/**
 * Simple interface to catch when the scroll view reached the bottom
 */
public interface ScrollViewListener {
    /**
     * Called from TCScrollView on every scroll change that ends within 7 px of the bottom, so it
     * can fire many times in a row.
     */
    void onBottomReached();
}
