/*
 * Binder stub for ILocationStatusCallback. It handles only transaction code 1, by reading a Status
 * and then a Location and passing both to onLocationStatus, which subclasses implement.
 */
package app.location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements ILocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Any other code returns false, so the transaction is not handled here.
        if (code != 1) {
            return false;
        }
        // The read order must match the writer's: Status first, then Location.
        Status status = (Status) ParcelUtils.readParcelable(in, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(in, Location.CREATOR);
        ParcelUtils.finishRead(in);
        onLocationStatus(status, location);
        return true;
    }
}
