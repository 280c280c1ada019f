/*
 * Client-side binder proxy for the discovery manager: getDiscoveryState sends transaction 5
 * through V3 and wraps the reply's binder as kc.b_2.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiscoveryManagerProxy extends com.google.android.gms.internal.cast.a_2 implements DiscoveryManager {

    DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final kc.b_2 getDiscoveryState() throws RemoteException {
        Parcel reply = V3(5, n());
        kc.b_2 discoveryState = kc.b_2.a_2.V3(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read, because a recycled Parcel
        // must not be read again.
        reply.recycle();
        return discoveryState;
    }
}
