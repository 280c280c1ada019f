package app.di.factory;

import o40.b_2;

import p40.a_2;

/**
 * vm class name key provider
 */
public final class StationSelectionVmKeyProvider implements a_2 {

    /**
     * @return key
     */
    public static String getKey() {
        // The key comes from the class name, so renaming the view model class changes it.
        return b_2.c(StationSelectionVmClassName.getClassName());
    }

}
