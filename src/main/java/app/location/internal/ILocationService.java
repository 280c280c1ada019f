/*
 * Binder interface for the remote location service, and every method can throw RemoteException
 * when the call crosses processes. In the shown code RemoveLocationUpdatesOperation calls
 * removeLocationUpdatesPendingIntent and SettingsRequestOperation calls checkLocationSettings,
 * each after casting its client argument and fetching the service from it.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public interface ILocationService extends IInterface {

    void requestLocationUpdatesWithCallback(PendingRequest pendingRequest, ac.e_2 callback) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;

    /**
     * Returns the same handle type that CancelOperation wraps and cancels.
     */
    @Deprecated
    com.google.android.gms.common.internal.m_2 checkLocationSettingsLegacy(dd.h_2 request, ILocationStatusCallback iLocationStatusCallback) throws RemoteException;

    void removeLocationUpdatesPendingIntent(PendingIntent pendingIntent, ac.e_2 callback) throws RemoteException;

    void requestLocationUpdates(PendingRequest pendingRequest, LocationRequest locationRequest, ac.e_2 callback) throws RemoteException;

    /**
     * SettingsRequestOperation passes a ResultCallbackAdapter as the callbacks and null for the
     * string.
     */
    void checkLocationSettings(dd.o_2 settingsRequest, ISettingsCallbacks iSettingsCallbacks, String str) throws RemoteException;

    @Deprecated
    void updateLocationRequest(LocationUpdateRequest locationUpdateRequest) throws RemoteException;

    void requestLocationUpdatesPendingIntent(dd.f_2 request, PendingIntent pendingIntent, ac.e_2 callback) throws RemoteException;

    @Deprecated
    void removeLocationUpdatesLegacy(dd.l_2 request, ILocationStatusCallback iLocationStatusCallback) throws RemoteException;
}
