/*
 * Injection contract the component must implement for Hilt_SplashAdActivity's cast to succeed.
 */
package com.renvolia.templateapp.view.activity.splashad;

public interface SplashAdInjector {

    void inject(SplashAdActivity splashAdActivity);


}
