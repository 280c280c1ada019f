/*
 * Operation holding a ListenerRegistration and a LocationRequest. accept forwards both, together
 * with the md.m_2 it receives, to LocationClient.requestLocationUpdates.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesOperation implements ac.j_2 {
    public LocationUpdatesOperation(ListenerRegistration request,
            LocationRequest locationRequest) {
        this.request = request;
        this.locationRequest = locationRequest;
    }

    public final ListenerRegistration request;
    public final LocationRequest locationRequest;

    @Override
    public final void accept(Object x, Object y) throws RemoteException {
        ListenerRegistration request = this.request;
        LocationRequest locationRequest = this.locationRequest;
        // The arguments must be a LocationClient and an md.m_2, or the casts throw
        // ClassCastException before any request is made.
        LocationClient locationClient = (LocationClient) x;
        md.m_2 resultSource = (md.m_2) y;
        Api api = FusedLocationClient.API;
        locationClient.requestLocationUpdates(request, locationRequest, resultSource);
    }
}
