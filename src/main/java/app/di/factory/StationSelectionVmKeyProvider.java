package app.di.factory;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * vm class name key provider
 */
public final class StationSelectionVmKeyProvider implements VmProvider {

    /**
     * @return key
     */
    public static String getKey() {
        // The key comes from the class name, so renaming the view model class changes it.
        return NameLookup.resolve(StationSelectionVmClassName.getClassName());
    }

}
