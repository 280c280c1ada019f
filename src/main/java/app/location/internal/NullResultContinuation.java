/*
 * Singleton whose then ignores the md.l_2 it is given and returns null. The private constructor
 * leaves INSTANCE as the only instance.
 */
package app.location.internal;

import com.google.android.gms.common.api.Api;

public final class NullResultContinuation implements md.c_2 {
    @Override
    public final Object then(md.l_2 task) {
        Api api = FusedLocationClient.API;
        return null;
    }

    public static final NullResultContinuation INSTANCE =
            new NullResultContinuation();

    private NullResultContinuation() {
    }
}
