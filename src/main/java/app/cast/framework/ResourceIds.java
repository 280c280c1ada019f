/*
 * Holds one int constant, assigned once in a static initializer.
 */
package app.cast.framework;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2130968824;
    }
}
