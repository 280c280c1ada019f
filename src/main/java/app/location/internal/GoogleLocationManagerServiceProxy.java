/*
 * Client-side binder proxy that packs location service calls into parcels and sends them under
 * fixed transaction codes. Each method gets a data parcel from obtainData and writes its arguments
 * in order: parcelables, then binders, then, in one case, a string. It sends the parcel with
 * transactVoid when no result is needed, or with transactForReply when a value must be read back.
 * Arguments carry no names on the wire, so the write order and the codes must match what the
 * service side reads.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class GoogleLocationManagerServiceProxy extends BaseBinderProxy implements ILocationService {
    GoogleLocationManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void removeLocationUpdatesPendingIntent(PendingIntent pendingIntent, ac.e_2 callback)
            throws RemoteException {
        Parcel parcel = this.obtainData();
        // The pending intent must come before the callback binder. Swapping the two writes would
        // make the service read the wrong types.
        ParcelHelper.writeParcelable(parcel, pendingIntent);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactVoid(73, parcel);
    }
    @Override
    public final void requestLocationUpdates(
            PendingRequest pendingRequest, LocationRequest request, ac.e_2 callback) throws RemoteException {
        Parcel parcel = this.obtainData();
        // Code 88 carries both a pending request and a LocationRequest. Code 89, in
        // requestLocationUpdatesWithCallback, sends the pending request without one.
        ParcelHelper.writeParcelable(parcel, pendingRequest);
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactVoid(88, parcel);
    }
    @Override
    public final void checkLocationSettings(dd.o_2 request, ISettingsCallbacks callbacks, String tag)
            throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinder(parcel, callbacks);
        // The tag argument is not sent; a null string is written in its place.
        parcel.writeString(null);
        this.transactVoid(63, parcel);
    }
    @Override
    public final com.google.android.gms.common.internal.m_2 checkLocationSettingsLegacy(dd.h_2 request, ILocationStatusCallback callback)
            throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinder(parcel, callback);
        // This call needs the reply parcel, because the service returns a strong binder that is
        // converted into the return value.
        Parcel reply = this.transactForReply(87, parcel);
        com.google.android.gms.common.internal.m_2 statusResult = com.google.android.gms.common.internal.m_2.a_2.V3(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read. Reading from it after this
        // line would not be valid.
        reply.recycle();
        return statusResult;
    }
    @Override
    public final void requestLocationUpdatesPendingIntent(
            dd.f_2 request, PendingIntent pendingIntent, ac.e_2 callback) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeParcelable(parcel, pendingIntent);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactVoid(72, parcel);
    }
    @Override
    public final void removeLocationUpdatesLegacy(
            dd.l_2 request, ILocationStatusCallback callback) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactVoid(82, parcel);
    }
    @Override
    public final void updateLocationRequest(LocationUpdateRequest locationUpdateRequest) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, locationUpdateRequest);
        // Code 59 takes a single parcelable and no callback binder.
        this.transactVoid(59, parcel);
    }
    @Override
    public final void requestLocationUpdatesWithCallback(
            PendingRequest pendingRequest, ac.e_2 callback) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, pendingRequest);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactVoid(89, parcel);
    }
    @Override
    public final Location getLastLocation() throws RemoteException {
        // No arguments are written: an empty data parcel goes out under code 7. The Location is
        // read from the reply with Location.CREATOR, and then the reply is recycled.
        Parcel parcel = this.transactForReply(7, this.obtainData());
        Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
        parcel.recycle();
        return location;
    }
}
