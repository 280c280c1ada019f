/*
 * Component contract Hilt_NewsActivity casts to when injecting a NewsActivity.
 */
package com.renvolia.templateapp.view.activity.news;

public interface NewsInjector {

    void inject(NewsActivity newsActivity);


}
