// Stand-in for the Commanders Act (TagCommander) core SDK configuration file base, which no
// registry serves: it keeps the ids and names; subclasses decide what counts as an update.
package com.zentatix.lib.core;

import android.content.Context;

public abstract class TCConfigurationFile {
    protected final int containerID;
    protected final int accountID;
    protected final String offlineName;
    protected final String versionPath;
    protected final String remotePath;
    protected final Context context;

    protected TCConfigurationFile(int containerID, int accountID, String offlineName, String versionPath,
                                  String remotePath, Context context) {
        this.containerID = containerID;
        this.accountID = accountID;
        this.offlineName = offlineName;
        this.versionPath = versionPath;
        this.remotePath = remotePath;
        this.context = context;
    }

    public abstract boolean specificUpdate(String oldJSONString, String newJSONString);
}
