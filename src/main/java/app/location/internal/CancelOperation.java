/*
 * Wraps a handle of type m_2 so that running b() calls its cancel(). A RemoteException from that
 * call is caught and dropped, so b() never fails on it.
 */
package app.location.internal;

import android.os.RemoteException;

public final class CancelOperation implements md.i_2 {

    public final com.google.android.gms.common.internal.m_2 client;

    /**
     * Stores the handle as given. ILocationService.checkLocationSettingsLegacy returns this same
     * type.
     */
    public CancelOperation(com.google.android.gms.common.internal.m_2 cancelToken) {
        this.client = cancelToken;
    }

    @Override // md.i_2
    public final void b() {
        com.google.android.gms.common.internal.m_2 cancelToken = this.client;
        int value = LocationServiceClient.VERSION;
        try {
            cancelToken.cancel();
        } catch (RemoteException unused) {
        }
    }
}
