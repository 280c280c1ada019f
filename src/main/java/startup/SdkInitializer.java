/*
 * Guards the one-time startup of several singletons behind the shared InitState flag, and reports
 * whether that startup has happened.
 */
package startup;

import android.content.Context;

import core.ContextRegistry;
import core.ContextTracker;
import core.FBAdsManager;

import utils.AdPlayerConfig;
import utils.Preconditions;

public final class SdkInitializer {
    /**
     * Shared, publicly writable flag holder that both initialize and isInitialized read.
     */
    public static InitState state = new InitState();

    // Runs the one-time setup with the application context; later calls do nothing.
    public static void initialize(Context context) {
        // A null context throws NullPointerException here, before any check runs.
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext, "Application Context cannot be null");
        if (!state.initialized) {
            // The flag is set before the init calls, so if one of them throws, later calls still
            // skip the whole block.
            state.initialized = true;
            ContextRegistry.getInstance().init(appContext);
            ContextTracker.getInstance().init(appContext);
            AdPlayerConfig.init(appContext);
            FBAdsManager.getInstance().init(appContext);
        }
    }

    public static boolean isInitialized() {
        return state.initialized;
    }
}
