// Stand-in for the Commanders Act (TagCommander) core SDK debug settings, which no registry serves.
package com.zentatix.lib.core;

public final class TCDebug {
    static int debugLevel = android.util.Log.ERROR;
    static boolean notificationLog = false;

    private TCDebug() {
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void setNotificationLog(boolean enabled) {
        notificationLog = enabled;
    }
}
