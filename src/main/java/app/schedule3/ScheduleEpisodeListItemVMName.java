package app.schedule3;

/**
 * ScheduleEpisodeListItemVMName.java :
 * <p>
 * Name (including package) of the View Model Class
 */
public final class ScheduleEpisodeListItemVMName {
    public static String getClassName() {
        // Must match the view model's full class name, since the key is resolved from it.
        return "com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM";
    }
}
