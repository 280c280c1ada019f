/*
 * Keeps the context, app id, level and options; getString reads only the options, ignoring the
 * input stream, interceptors and extra argument.
 */
package config;

import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import agconnect.instance.InstanceConfig;
import agconnect.instance.Level2;
import interceptor.Interceptor;

/**
 * Stand-in for Huawei AGConnect's instance config (AGConnect is not served): it holds what the
 * instance builder gives it, and a setting is read from the builder's options.
 */
public final class InstanceConfigImpl implements InstanceConfig {

    private final Context context;
    private final String appId;
    private final Level2 level;
    private final Map<String, String> options;

    public InstanceConfigImpl(Context context, String appId, Level2 level, InputStream inputStream,
                              Map<String, String> options, List<Interceptor> interceptors, Object extra) {
        this.context = context;
        this.appId = appId;
        this.level = level;
        this.options = options;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Level2 getLevel() {
        return level;
    }

    @Override
    public String getString(String key) {
        return options.get(key);
    }
}
