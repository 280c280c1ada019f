package app.schedule3;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * ScheduleEpisodeVMKey.java :
 * <p>
 * Provides the lookup key for this type of View Model
 */
public final class ScheduleEpisodeVMKey implements VmProvider {
    public static String getKey() {
        // Key comes from the class name, so renaming the view model changes it.
        return NameLookup.resolve(ScheduleEpisodeVMName.getClassName());
    }

}
