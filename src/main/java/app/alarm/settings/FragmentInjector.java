/*
 * Declares the single callback through which an AlarmSettingsFragment receives injection.
 */
package app.alarm.settings;

public interface FragmentInjector {
    void injectFragment(AlarmSettingsFragment fragment);
}
