/*
 * Service-side Binder base. The constructor attaches this object as the local interface for the
 * descriptor. onTransact screens each incoming call, then passes it to dispatchTransaction for the
 * subclass to handle.
 */
package app.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes, and Binder gets the first chance at
        // them. A user code must carry the matching interface token, or enforceInterface throws
        // SecurityException.
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }
}
