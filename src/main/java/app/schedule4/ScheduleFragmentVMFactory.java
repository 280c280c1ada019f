package app.schedule4;

import com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM;

import providers.VmProvider;

/**
 * The [ScheduleFragmentVM] factory
 * <p>
 * Returns a new [ScheduleFragmentVM] instance when calling [create]
 */
public final class ScheduleFragmentVMFactory implements VmProvider {

    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static ScheduleFragmentVM create() {
        return new ScheduleFragmentVM();
    }
}
