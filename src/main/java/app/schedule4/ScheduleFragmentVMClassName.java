package app.schedule4;

/**
 * [ScheduleFragmentVM] class name
 * <p>
 * Returns a [ScheduleFragmentVM] class name when invoking [getClassName]
 */
public final class ScheduleFragmentVMClassName {

    /**
     * Fully qualified name handed to the tag lookup; renaming the class means updating this
     * string.
     */
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM";
    }
}
