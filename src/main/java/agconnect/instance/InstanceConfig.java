/*
 * Read-only view of an instance's app id, context, level and string settings looked up by key.
 */
package agconnect.instance;

import android.content.Context;

public interface InstanceConfig {

    String getAppId();

    Context getContext();

    Level2 getLevel();

    String getString(String key);

}
