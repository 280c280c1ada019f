// Stand-in for the Commanders Act (TagCommander) core SDK event bus, which no registry serves.
package com.zentatix.lib.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class TCEventManager {
    public interface ConfigurationListener {
        void onConfigurationChanged(String name, boolean resetSave, boolean significantChanges);
    }

    private static final TCEventManager INSTANCE = new TCEventManager();
    private final CopyOnWriteArrayList<ConfigurationListener> listeners = new CopyOnWriteArrayList<>();

    public static TCEventManager getInstance() {
        return INSTANCE;
    }

    public void registerConfigurationListener(ConfigurationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void callOnConfigurationChanged(String name, boolean resetSave, boolean significantChanges) {
        for (ConfigurationListener l : listeners) {
            l.onConfigurationChanged(name, resetSave, significantChanges);
        }
    }
}
