/*
 * Wraps a Bundle, reading from it the entry stored under the status-code-to-reason-code key and
 * keeping the result privately.
 */
package app.cast.framework;

import android.os.Bundle;

import java.util.Map;

public class CastStatusCodeMap {
    private final Map statusCodeMap;

    public CastStatusCodeMap(Bundle bundle) {
        this.statusCodeMap = com.google.android.gms.internal.cast.h_2.a(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }
}
