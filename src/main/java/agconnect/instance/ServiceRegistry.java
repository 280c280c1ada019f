/*
 * Process-wide map from service name to a factory that turns an InstanceConfig into a string;
 * registering an existing name replaces its factory.
 */
package agconnect.instance;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {

    public interface ServiceFactory {
        String create(InstanceConfig config);
    }

    private static final Map<String, ServiceFactory> factories = new HashMap<>();

    /**
     * Returns the live map itself, so edits made by callers change the registry.
     */
    public static Map<String, ServiceFactory> getFactories() {
        return factories;
    }

    public static void register(String serviceName, ServiceFactory factory) {
        factories.put(serviceName, factory);
    }

}
