/*
 * Factory that the API framework calls to create a LocationServiceClient from a context, a looper,
 * client settings and the two callback objects.
 */
package app.location.internal;

import android.content.Context;
import android.os.Looper;

final class LocationClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(
            Context context,
            Looper looper,
            com.google.android.gms.common.internal.f_2 settings,
            Object option,
            ac.d_2 callbacks,
            ac.i_2 listener) {
        com.google.android.gms.common.api.a_2.d_2.c_2 locationOptions = (com.google.android.gms.common.api.a_2.d_2.c_2) option;
        return new LocationServiceClient(context, looper, settings, callbacks, listener);
    }
}
