/*
 * Writes a boolean through c_2.a and then a byte array into the parcel from s4, and passes it to
 * V3 with code 1, for the IRpcResponseCallback binder.
 */
package app.wearable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cd.c_2;

public final class RpcResponseProxy extends cd.a_2 {
    RpcResponseProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IRpcResponseCallback");
    }

    public final void sendResponse(boolean z, byte[] data) throws RemoteException {
        Parcel parcel = this.s4();
        c_2.a(parcel, z);
        parcel.writeByteArray(data);
        this.V3(1, parcel);
    }
}
