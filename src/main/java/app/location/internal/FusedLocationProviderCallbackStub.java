/*
 * Turns incoming binder transactions for the fused location provider callback into calls on
 * interface methods that subclasses implement. Code 1 reads a StatusResult and passes it to
 * onLocationResult. Code 2 calls onFlushComplete. Any other code returns false, so the transaction
 * is reported as not handled.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationProviderCallbackStub extends BaseBinderStub implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case 1:
                StatusResult locationResult = (StatusResult) ParcelHelper.readParcelable(parcel, StatusResult.CREATOR);
                ParcelHelper.finishReading(parcel);
                onLocationResult(locationResult);
                break;
            case 2:
                onFlushComplete();
                break;
            default:
                return false;
        }
        return true;
    }
}
