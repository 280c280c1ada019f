package app.schedule3;

/**
 * ScheduleCatchupListItemVMName.java :
 * <p>
 * Name (including package) of the View Model Class
 */
public final class ScheduleCatchupListItemVMName {
    public static String getClassName() {
        // Must match the view model's full class name, since the key is resolved from it.
        return "com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM";
    }
}
