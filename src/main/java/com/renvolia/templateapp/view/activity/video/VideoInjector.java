/*
 * Hilt_VideoActivity casts the component to this to inject VideoActivity.
 */
package com.renvolia.templateapp.view.activity.video;

public interface VideoInjector {

    void inject(VideoActivity videoActivity);
}
