package app.zennoren;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * VeltaRioSocialItemVMKey.java :
 * <p>
 * Provides the lookup key for this type of View Model
 */
public final class VeltaRioSocialItemVMKey implements VmProvider {
    public static String getKey() {
        // Key comes from the class name, so renaming the view model changes it.
        return NameLookup.resolve(VeltaRioSocialItemVMName.getClassName());
    }

}
