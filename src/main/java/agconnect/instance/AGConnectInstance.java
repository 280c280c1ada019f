/*
 * Static entry points that hand all work to InstanceManager, while each concrete subclass supplies
 * its own context and config.
 */
package agconnect.instance;

import android.content.Context;
import android.util.Log;

import instances.InstanceManager;

public abstract class AGConnectInstance {

    /**
     * Synchronized on the class, so concurrent initialize calls run one after another; each logs
     * before forwarding the context.
     */
    public static synchronized void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        InstanceManager.initialize(context);
    }

    public static AGConnectInstance getDefault() {
        return InstanceManager.getInstance();
    }

    public static AGConnectInstance fromConfig(InstanceConfig config) {
        return InstanceManager.createInstance(config);
    }

    public abstract Context getContext();

    public abstract InstanceConfig getConfig();

}
