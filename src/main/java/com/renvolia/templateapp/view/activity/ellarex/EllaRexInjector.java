package com.renvolia.templateapp.view.activity.ellarex;

/**
 * Cast target for the generated component when injecting EllaRexActivity.
 */
public interface EllaRexInjector {

    void inject(EllaRexActivity ellaRexActivity);


}
