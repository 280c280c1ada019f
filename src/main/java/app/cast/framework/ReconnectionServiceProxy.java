/*
 * Client-side binder proxy for the reconnection service. Transaction codes are 1 for start, 2 for
 * onStartCommand, 3 for onBind and 4 for stop. The two void calls go through s4 and read no reply,
 * while the value-returning calls go through V3 and read their result from the reply.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReconnectionServiceProxy extends com.google.android.gms.internal.cast.a_2 implements ReconnectionService {

    ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void stopReconnection() throws RemoteException {
        s4(4, n());
    }

    @Override
    public final void startReconnection() throws RemoteException {
        s4(1, n());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        // The intent is written first and then flags and startId in onStartCommand, and the reply
        // is recycled after its value is read.
        Parcel data = n();
        com.google.android.gms.internal.cast.l0_2.c(data, intent);
        Parcel reply = V3(3, data);
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel data = n();
        com.google.android.gms.internal.cast.l0_2.c(data, intent);
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = V3(2, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
