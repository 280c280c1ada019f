/*
 * Removes location updates tied to a PendingIntent. accept casts its arguments to the service
 * client and a task source, then wraps the source in a TaskResultHolder and that in an ac.l_2. It
 * hands the wrapper, together with the intent, to the remote service.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

public final class RemoveLocationUpdatesOperation implements ac.j_2 {
    public final PendingIntent pendingIntent;

    public RemoveLocationUpdatesOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        // Passing arguments of other types fails here with ClassCastException, before any remote
        // call is made.
        LocationServiceImpl locationServiceImpl = (LocationServiceImpl) client;
        md.m_2 taskSource = (md.m_2) source;
        com.google.android.gms.common.api.a_2 api = FusedLocationApiHolder.API;
        TaskResultHolder resultHolder = new TaskResultHolder(taskSource);
        com.google.android.gms.common.internal.s_2.k(resultHolder, "ResultHolder not provided.");
        ac.l_2 statusCallback = new ac.l_2(resultHolder);
        ((ILocationService) locationServiceImpl.getService()).removeLocationUpdatesPendingIntent(pendingIntent, statusCallback);
    }
}
