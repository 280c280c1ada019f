/*
 * Sending side of SessionManager. Each method gets a data parcel from n and sends it under a
 * transaction code: through V3 when a reply is read, or through s4 when none is. A reply parcel is
 * recycled only after its value has been read out.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionManagerProxy extends com.google.android.gms.internal.cast.a_2 implements SessionManager {

    SessionManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final kc.b_2 getCurrentSession() throws RemoteException {
        // Code 1 sends no arguments. The reply's strong binder is converted to a kc.b_2 before the
        // reply is recycled, because reading after recycle would be invalid.
        Parcel reply = V3(1, n());
        kc.b_2 wrapper = kc.b_2.a_2.V3(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void addListener(SessionManagerListener listener) throws RemoteException {
        // The listener is written into the parcel as its binder and sent under code 2, with no
        // reply read.
        Parcel data = n();
        com.google.android.gms.internal.cast.l0_2.e(data, listener);
        s4(2, data);
    }

    @Override
    public final void setEnabled(boolean flag, boolean secondFlag) throws RemoteException {
        Parcel data = n();
        int unused = com.google.android.gms.internal.cast.l0_2.b;
        // The first flag is always sent as true.
        data.writeInt(1);
        // secondFlag is encoded as 1 for true and 0 for false after the fixed first value; flag
        // itself is never written.
        data.writeInt(secondFlag ? 1 : 0);
        // Code 6 goes through s4, so no reply value is read for setEnabled.
        s4(6, data);
    }

    @Override
    public final kc.b_2 getWrappedManager() throws RemoteException {
        // Code 7 works like getCurrentSession: the reply's binder becomes a kc.b_2 before the
        // reply is recycled.
        Parcel reply = V3(7, n());
        kc.b_2 wrapper = kc.b_2.a_2.V3(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
