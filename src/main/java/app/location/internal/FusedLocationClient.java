/*
 * Client built from an Activity that answers f(settingsRequest) in three steps: it wraps the
 * request in a SettingsRequestOperation, builds a call around it with the inherited builder chain,
 * and returns whatever doRead gives back.
 */
package app.location.internal;

import android.app.Activity;

public final class FusedLocationClient extends com.google.android.gms.common.api.e_2 implements dd.t_2 {
    public FusedLocationClient(Activity activity) {
        super(activity, LocationApiHolder.API, com.google.android.gms.common.api.a_2.d_2.g0, com.google.android.gms.common.api.e_2.a_2.c);
    }

    @Override // dd.t_2
    public final md.l_2<dd.p_2> f(dd.o_2 settingsRequest) {
        return doRead(com.google.android.gms.common.api.internal.h_2.a().b(new SettingsRequestOperation(settingsRequest)).e(2426).a());
    }
}
