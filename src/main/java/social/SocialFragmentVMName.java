/*
 * Supplies the fully qualified class name of SocialFragmentVM as a constant string.
 */
package social;

public final class SocialFragmentVMName {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM";
    }
}
