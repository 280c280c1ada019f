/*
 * initialize builds one default instance from the application context; getInstance gives null
 * until then; createInstance wraps each config anew.
 */
package instances;

import android.content.Context;

import agconnect.instance.AGConnectInstance;
import agconnect.instance.InstanceBuilder;
import agconnect.instance.InstanceConfig;

/**
 * Stand-in for Huawei AGConnect's instance manager (AGConnect is not served): it keeps the default
 * instance, made from the application context, and makes one instance per config. Nothing in the
 * app starts AGConnect.
 */
public final class InstanceManager {

    private static AGConnectInstance defaultInstance;

    private InstanceManager() {
    }

    public static synchronized void initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = createInstance(new InstanceBuilder().build(context.getApplicationContext()));
        }
    }

    public static AGConnectInstance getInstance() {
        return defaultInstance;
    }

    public static AGConnectInstance createInstance(final InstanceConfig config) {
        return new AGConnectInstance() {
            @Override
            public Context getContext() {
                return config.getContext();
            }

            @Override
            public InstanceConfig getConfig() {
                return config;
            }
        };
    }
}
