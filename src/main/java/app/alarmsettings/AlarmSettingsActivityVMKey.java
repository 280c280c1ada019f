package app.alarmsettings;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * AlarmSettingsActivityVMKey.java :
 * <p>
 * Provides the lookup key for this type of View Model
 */
public final class AlarmSettingsActivityVMKey implements VmProvider {
    public static String getKey() {
        // Key comes from the class name, so renaming the view model changes it.
        return NameLookup.resolve(AlarmSettingsActivityVMName.getClassName());
    }

}
