/*
 * Supplies the fully qualified class name of the default station selection view model as a
 * constant string.
 */
package app.di.factory;

public final class StationSelectionVmClassName {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM";
    }
}
