package app.zennoren;

/**
 * VeltaRioSocialItemVMName.java :
 * <p>
 * Name (including package) of the View Model Class
 */
public final class VeltaRioSocialItemVMName {
    public static String getClassName() {
        // Must match the view model's full class name, since the key is resolved from it.
        return "com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM";
    }
}
