/*
 * Three compile-time int constants; javac inlines them, so callers need recompiling after changes.
 */
package resources.ids;

public final class IdGroupOne {
    public static final int firstId = 2131427557;
    public static final int secondId = 2131428168;
    public static final int thirdId = 2131429384;
}
