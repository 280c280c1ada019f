/*
 * Builds a schedule episode list item view model with its no-argument constructor, returning a new
 * instance on each call.
 */
package app.schedule3;

import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM;

import providers.VmProvider;

/**
 * ScheduleEpisodeListItemVMFactory.java :
 * <p>
 * Factory class for View Model
 */
public final class ScheduleEpisodeListItemVMFactory implements VmProvider {
    public static ScheduleEpisodeListItemVM create() {
        return new ScheduleEpisodeListItemVM(
        );
    }
}
