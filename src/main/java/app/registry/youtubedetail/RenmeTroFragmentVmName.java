/*
 * Holds the fully qualified class name of RenmeTroFragmentVM as a constant string.
 */
package app.registry.youtubedetail;

public final class RenmeTroFragmentVmName {

    public RenmeTroFragmentVmName() {
    }

    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM";
    }
}
