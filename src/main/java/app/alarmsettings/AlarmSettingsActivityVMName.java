package app.alarmsettings;

/**
 * AlarmSettingsActivityVMName.java :
 * <p>
 * Name (including package) of the View Model Class
 */
public final class AlarmSettingsActivityVMName {
    public static String getClassName() {
        // Must match the view model's full class name, since the key is resolved from it.
        return "com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM";
    }
}
