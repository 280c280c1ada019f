/*
 * Returns the fully qualified EvmeTraFragmentVM class name as a constant string.
 */
package evmetra;

public final class EvmeTraVmClassNameHolder {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM";
    }
}
