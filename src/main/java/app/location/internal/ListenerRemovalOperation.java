/*
 * Deferred removal of a listener. When b() runs, it calls removeListener on the stored
 * LocationServiceClient with the stored key, true, and a fresh md.m_2.
 */
package app.location.internal;

import android.os.RemoteException;

public final class ListenerRemovalOperation implements md.i_2 {
    public final com.google.android.gms.common.api.internal.d_2.a_2 listener;

    public final LocationServiceClient client;

    public ListenerRemovalOperation(LocationServiceClient locationServiceClient, com.google.android.gms.common.api.internal.d_2.a_2 listenerKey) {
        this.client = locationServiceClient;
        this.listener = listenerKey;
    }

    @Override // md.i_2
    public final void b() {
        LocationServiceClient locationServiceClient = this.client;
        com.google.android.gms.common.api.internal.d_2.a_2 listenerKey = this.listener;
        try {
            // The m_2 is created here and kept nowhere, so the outcome of the removal is not
            // observed. A RemoteException is likewise dropped.
            locationServiceClient.removeListener(listenerKey, true, new md.m_2<>());
        } catch (RemoteException unused) {
        }
    }
}
