/*
 * Builds a schedule catch-up list item view model with its no-argument constructor, returning a
 * new instance on each call.
 */
package app.schedule3;

import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM;

import providers.VmProvider;

/**
 * ScheduleCatchupListItemVMFactory.java :
 * <p>
 * Factory class for View Model
 */
public final class ScheduleCatchupListItemVMFactory implements VmProvider {
    public static ScheduleCatchupListItemVM create() {
        return new ScheduleCatchupListItemVM(
        );
    }
}
