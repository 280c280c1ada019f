/*
 * Three compile-time int constants; javac inlines them, so callers need recompiling after changes.
 */
package resources.ids;

public final class IdGroupTwo {
    public static final int firstId = 2131623990;
    public static final int secondId = 2131624522;
    public static final int thirdId = 2131624523;
}
