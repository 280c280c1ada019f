/*
 * Collects settings for an instance config, and build passes them with the context to
 * InstanceConfigImpl; only the input stream has a setter here, and scope starts at Level2.ZERO.
 */
package agconnect.instance;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.InstanceConfigImpl;
import interceptor.Interceptor;

public final class InstanceBuilder {

    private String appId;
    private InputStream inputStream;
    private Level2 scope = Level2.ZERO;
    private final Map<String, String> options = new HashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Returns this, so the call can chain straight into build.
     */
    public InstanceBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }

    public InstanceConfig build(Context context) {
        return new InstanceConfigImpl(context, appId, scope, inputStream, options, interceptors, null);
    }

}
