// Stand-in for the Commanders Act (TagCommander) core SDK logger, which no registry serves.
package com.zentatix.lib.core;

import android.util.Log;

public class TCLogger {
    private static final TCLogger INSTANCE = new TCLogger();

    public static TCLogger getInstance() {
        return INSTANCE;
    }

    /** level is an android.util.Log priority; messages below TCDebug's level are dropped. */
    public void logMessage(String message, int level) {
        if (TCDebug.notificationLog && level >= TCDebug.debugLevel) {
            Log.println(level, "TCConsent", message);
        }
    }
}
