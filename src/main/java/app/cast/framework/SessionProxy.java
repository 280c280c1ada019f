/*
 * Sending side of CastSession over a binder. Getters send an empty parcel through V3 and read one
 * value from the reply before recycling it. Setters write one int and send it through s4 without
 * reading a reply. Transaction codes do not follow declaration order: 1 session, 5 connected, 9
 * resumed, 12 flags, 13 volume, 15 mode, 17 and 18 the two version integers.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProxy extends com.google.android.gms.internal.cast.a_2 implements CastSession {

    SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final kc.b_2 getWrappedSession() throws RemoteException {
        // The reply's binder is converted to a kc.b_2 before recycle; a null binder gives whatever
        // kc.b_2.a_2.V3 returns for null.
        Parcel reply = V3(1, n());
        kc.b_2 wrapper = kc.b_2.a_2.V3(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final int getSessionVersion() throws RemoteException {
        // getSessionVersion uses code 17 and getMinVersion code 18. Swapping the codes would
        // silently exchange the two values, since both replies are a bare int.
        Parcel reply = V3(17, n());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getMinVersion() throws RemoteException {
        Parcel reply = V3(18, n());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final boolean isResumed() throws RemoteException {
        Parcel reply = V3(9, n());
        // The boolean is decoded by l0_2.f, the same reader the listener stub uses for its
        // incoming suspension flag.
        boolean result = com.google.android.gms.internal.cast.l0_2.f(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = V3(5, n());
        boolean result = com.google.android.gms.internal.cast.l0_2.f(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setVolume(int volume) throws RemoteException {
        // The volume int is sent exactly as given; nothing here checks its range.
        Parcel data = n();
        data.writeInt(volume);
        s4(13, data);
    }

    @Override
    public final void setSessionMode(int mode) throws RemoteException {
        // The mode is the only payload and is sent under code 15.
        Parcel data = n();
        data.writeInt(mode);
        s4(15, data);
    }

    @Override
    public final void setSessionFlags(int flags) throws RemoteException {
        // Flags use code 12, one below setVolume's 13, so each code must be checked against this
        // list, not guessed from method order.
        Parcel data = n();
        data.writeInt(flags);
        s4(12, data);
    }
}
