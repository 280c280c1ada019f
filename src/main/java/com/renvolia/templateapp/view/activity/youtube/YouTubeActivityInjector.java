/*
 * Contract the activity component is cast to, in order to inject a YouTubeActivity.
 */
package com.renvolia.templateapp.view.activity.youtube;

// Injector for YouTubeActivity
public interface YouTubeActivityInjector {
    void inject(YouTubeActivity activity);
}
