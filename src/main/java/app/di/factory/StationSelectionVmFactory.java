package app.di.factory;

import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM;

import p40.a_2;

public final class StationSelectionVmFactory implements a_2 {
    /**
     * Builds a fresh view model with its no-argument constructor on each call.
     */
    public static DefaultStationSelectionActivityVM create() {
        return new DefaultStationSelectionActivityVM();
    }
}
