// Stand-in for MobileCore of the Adobe Experience Platform Mobile SDK (no registry serves it):
// keeps the app id and lifecycle state and writes each tracked state and action to the log.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {

    private static final String TAG = "AEP";
    private static Application application;
    private static String appId;
    private static boolean debug;
    private static boolean lifecycleRunning;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setDebugLogging(boolean enabled) {
        debug = enabled;
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
    }

    public static void lifecyclePause() {
        lifecycleRunning = false;
    }

    /**
     * MobileCore passes tracked states on for sending; this stub only logs them, once application,
     * app id and debug are set.
     */
    public static void trackState(String state, Map<String, String> contextData) {
        if (application != null && appId != null && debug) Log.d(TAG, "state " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        if (application != null && appId != null && debug) Log.d(TAG, "action " + action + " " + contextData);
    }
}
