/*
 * Operation holding a dd.h_2 request and an md.a_2; when accept runs, it forwards both, with the
 * md.m_2 it receives, to LocationClient.getCurrentLocation.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

public final class ActivityTransitionOperation implements ac.j_2 {
    public ActivityTransitionOperation(dd.h_2 request, md.a_2 taskSource) {
        this.request = request;
        this.taskSource = taskSource;
    }

    public final dd.h_2 request;
    public final md.a_2 taskSource;

    @Override
    public final void accept(Object x, Object y) throws RemoteException {
        dd.h_2 request = this.request;
        md.a_2 taskSource = this.taskSource;
        // Both arguments arrive as Object and are cast, so any other types throw
        // ClassCastException before the call.
        LocationClient locationClient = (LocationClient) x;
        md.m_2 resultSource = (md.m_2) y;
        Api api = FusedLocationClient.API;
        locationClient.getCurrentLocation(request, taskSource, resultSource);
    }
}
