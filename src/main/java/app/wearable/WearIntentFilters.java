/*
 * Builds an IntentFilter for the given action matching wear-scheme data with any host and any
 * port.
 */
package app.wearable;

import android.content.IntentFilter;

public final class WearIntentFilters {
    public static IntentFilter createFilter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme("wear");
        filter.addDataAuthority("*", null);
        return filter;
    }
}
