/*
 * Holds the fully qualified class name of VeltaRioVM as a constant string.
 */
package app.registry.veltario;

public final class VeltaRioVmName {

    public VeltaRioVmName() {
    }

    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM";
    }
}
