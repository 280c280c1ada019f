/*
 * Declares the single callback through which an ActivityFragment instance receives injection.
 */
package app.hilt.fragmentbase;

public interface ActivityFragmentInjector {
    void injectActivityFragment(ActivityFragment fragment);
}
