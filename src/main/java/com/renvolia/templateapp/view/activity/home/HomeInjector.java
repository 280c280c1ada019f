/*
 * Injection method the activity component must implement; Hilt_HomeActivity casts the component to
 * it.
 */
package com.renvolia.templateapp.view.activity.home;

public interface HomeInjector {

    void inject(HomeActivity homeActivity);


}
