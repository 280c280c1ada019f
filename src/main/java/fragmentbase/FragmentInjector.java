/*
 * Contract the fragment component is cast to, in order to inject a ScheduleFragment.
 */
package fragmentbase;

public interface FragmentInjector {
    void inject(ScheduleFragment fragment);
}
