/*
 * Hilt_OnDemandActivity casts the activity component to this to inject OnDemandActivity.
 */
package com.renvolia.templateapp.view.activity.ondemand;

public interface OnDemandInjector {

    void inject(OnDemandActivity onDemandActivity);


}
