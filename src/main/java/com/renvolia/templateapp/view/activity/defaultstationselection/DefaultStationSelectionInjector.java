/*
 * Entry point the activity component implements so Hilt_DefaultStationSelectionActivity can inject
 * it.
 */
package com.renvolia.templateapp.view.activity.defaultstationselection;

public interface DefaultStationSelectionInjector {

    void inject(DefaultStationSelectionActivity defaultStationSelectionActivity);
}
