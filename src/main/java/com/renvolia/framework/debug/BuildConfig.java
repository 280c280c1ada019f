package com.renvolia.framework.debug;

/**
 * Build constants of the debug library module, read when the app's BuildConfig lacks a field.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.renvolia.framework.debug";
    public static final String BUILD_TYPE = "release";
}
