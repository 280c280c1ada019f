/*
 * Operation that ActivityRecognitionClient.g builds to register activity transitions. It stores
 * the request and PendingIntent. When accept runs against a LocationGmsClient, it wraps the md.m_2
 * in a ResultHolderCallback and sends everything to the bound service interface.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

public final class ActivityTransitionRequestOperation implements ac.j_2 {
    public ActivityTransitionRequestOperation(dd.f_2 request,
            PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    public final dd.f_2 request;
    public final PendingIntent pendingIntent;

    @Override
    public final void accept(Object x, Object y)
            throws RemoteException {
        dd.f_2 request = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        // The first argument has to be a LocationGmsClient, and its getService result has to be a
        // LocationServiceInterface, or the casts throw ClassCastException.
        com.google.android.gms.common.internal.d_2 service = (LocationGmsClient) x;
        md.m_2 resultSource = (md.m_2) y;
        Api api = ActivityRecognitionClient.API;
        // The callback keeps resultSource, so the service's reply completes the same md.m_2 that
        // doWrite handed in.
        ResultHolderCallback callback = new ResultHolderCallback(resultSource);
        com.google.android.gms.common.internal.s_2.k(request, "activityTransitionRequest must be specified.");
        com.google.android.gms.common.internal.s_2.k(pendingIntent, "PendingIntent must be specified.");
        com.google.android.gms.common.internal.s_2.k(
                callback, "ResultHolder not provided.");
        // The callback travels to the service wrapped in ac.l_2, next to the request and
        // PendingIntent.
        ac.l_2 listener = new ac.l_2(callback);
        ((LocationServiceInterface) service.getService())
                .requestLocationUpdatesPendingIntent(request, pendingIntent, listener);
    }
}
