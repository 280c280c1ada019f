/*
 * Holds the fully qualified class name of Video1VM as a constant string.
 */
package app.registry.video1;

public final class Video1VmName {

    public Video1VmName() {
    }

    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM";
    }
}
