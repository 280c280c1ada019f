/*
 * Holds two int constants, stringIdA below stringIdB, both above every ResourceIds value.
 */
package app.resources2;

/**
 * Resource IDs.
 */
public final class StringResourceIds {

    public static final int stringIdA = 2132017597;

    public static final int stringIdB = 2132017938;

}
