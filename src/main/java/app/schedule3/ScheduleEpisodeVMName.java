package app.schedule3;

/**
 * ScheduleEpisodeVMName.java :
 * <p>
 * Name (including package) of the View Model Class
 */
public final class ScheduleEpisodeVMName {
    public static String getClassName() {
        // Must match the view model's full class name for key lookup.
        return "com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeVM";
    }
}
