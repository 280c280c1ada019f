/*
 * Implemented by the component so that HiltFragment can inject HomeFragment.
 */
package app.home;

public interface HiltInjector {

  void inject(HomeFragment fragment);
}
