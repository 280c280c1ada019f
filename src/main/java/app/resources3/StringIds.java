/*
 * Holds two string resource ids, for a title and a subtitle, as compile-time int constants.
 */
package app.resources3;

/**
 * String resource ids.
 */
public final class StringIds {

    public static final int titleRes = 0x7f13002c;

    public static final int subtitleRes = 0x7f1302f1;

}
