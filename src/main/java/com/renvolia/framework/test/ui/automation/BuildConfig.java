package com.renvolia.framework.test.ui.automation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build constants of the UI automation module: IS_TESTING turns true only while an automated UI
 * test drives the app.
 */
public final class BuildConfig {
    public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);
}
