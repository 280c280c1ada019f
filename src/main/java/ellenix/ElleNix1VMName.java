/*
 * Supplies the fully qualified class name of ElleNix1VM as a constant string.
 */
package ellenix;

public final class ElleNix1VMName {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM";
    }
}
