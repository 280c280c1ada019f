/*
 * Builds an alarm settings view model with its no-argument constructor, returning a new instance
 * on each create call.
 */
package app.alarmsettings;

import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM;

import providers.VmProvider;

/**
 * AlarmSettingsActivityVMFactory.java :
 * <p>
 * Factory class for View Model
 */
public final class AlarmSettingsActivityVMFactory implements VmProvider {
    public static AlarmSettingsActivityVM create() {
        return new AlarmSettingsActivityVM(
        );
    }
}
