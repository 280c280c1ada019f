/*
 * Parcelable request carrying an id, a LocationRequestCompat, a PendingIntent, a tag and up to
 * three binder callbacks. The constructor, which LocationUpdateRequestCreator calls, turns each
 * raw IBinder into a typed interface. writeToParcel turns them back into binders under the same
 * field numbers (1 to 6 and 8) that the creator reads.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class LocationUpdateRequest extends dc.a_2 {
    private final int id;
    private final LocationRequestCompat request;
    private final dd.n0_2 fusedLocationProviderCallbackOld;
    private final PendingIntent pendingIntent;
    private final dd.k0_2 callbackBinder;
    private final FusedLocationProviderCallback callback;
    private final String tag;

    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();

    LocationUpdateRequest(int id, LocationRequestCompat request, IBinder binder, IBinder binder2, PendingIntent pendingIntent, IBinder binder3, String tag) {
        FusedLocationProviderCallback fusedLocationProviderCallback;
        this.id = id;
        this.request = request;
        // A null binder stays null here and is written back as null in writeToParcel.
        this.fusedLocationProviderCallbackOld = binder == null ? null : dd.m0_2.V3(binder);
        this.pendingIntent = pendingIntent;
        this.callbackBinder = binder2 == null ? null : dd.j0_2.V3(binder2);
        if (binder3 == null) {
            fusedLocationProviderCallback = null;
        } else {
            // queryLocalInterface returns the local object when the binder lives in this process
            // and holds that descriptor. Otherwise the binder is wrapped in a
            // FusedLocationProviderCallbackProxy, so calls go through IPC.
            IInterface queryLocalInterface = binder3.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (queryLocalInterface instanceof FusedLocationProviderCallback) {
                fusedLocationProviderCallback = (FusedLocationProviderCallback) queryLocalInterface;
            } else {
                fusedLocationProviderCallback = new FusedLocationProviderCallbackProxy(binder3);
            }
        }
        this.callback = fusedLocationProviderCallback;
        this.tag = tag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The field numbers written here must match the cases in LocationUpdateRequestCreator, or
        // a value would land in the wrong slot when read back.
        int beginObjectHeader = dc.c_2.a(parcel);
        dc.c_2.m(parcel, 1, this.id);
        dc.c_2.t(parcel, 2, this.request, i, false);
        IInterface locationListener = this.fusedLocationProviderCallbackOld;
        dc.c_2.l(parcel, 3, locationListener == null ? null : locationListener.asBinder(), false);
        dc.c_2.t(parcel, 4, this.pendingIntent, i, false);
        IInterface locationCallback = this.callbackBinder;
        dc.c_2.l(parcel, 5, locationCallback == null ? null : locationCallback.asBinder(), false);
        IInterface fusedLocationProviderCallback = this.callback;
        dc.c_2.l(parcel, 6, fusedLocationProviderCallback != null ? fusedLocationProviderCallback.asBinder() : null, false);
        // Field number 7 is not written, and the creator has no case for it either.
        dc.c_2.u(parcel, 8, this.tag, false);
        dc.c_2.b(parcel, beginObjectHeader);
    }
}
