/*
 * One-shot callback for a current-location request. When b gets a LocationResult, it passes the
 * value of H1 to resultSource.e and then removes its own registration from the client.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

final class CurrentLocationCallback extends dd.m_2 {
    CurrentLocationCallback(LocationClient locationClient,
            md.m_2 resultSource) {
        this.client = locationClient;
        this.resultSource = resultSource;
    }

    final LocationClient client;
    final md.m_2 resultSource;

    @Override
    public final void b(
            LocationResult locationResult) {
        // Delivery happens before removal, so an ignored RemoteException from removal cannot hold
        // back the result.
        resultSource.e(locationResult.H1());
        try {
            // One-shot callback: unregister it once the result has been delivered.
            client.removeLocationUpdates(
                    com.google.android.gms.common.api.internal.e_2.c(this, "GetCurrentLocation"), false,
                    new md.m_2<>());
        } catch (RemoteException e) {
        }
    }
}
