/*
 * Receiving side of a session provider binder. n routes code 1 to getConnection with a session id,
 * 2 to isConnected, 3 to getAppId and 4 to a fixed integer, writing each result after the
 * exception header.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.x_2 implements ConnectionDelegate {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    protected final boolean n(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The session id is the only argument; l0_2.b runs on the parcel after it is read and
            // before getConnection is called.
            String sessionId = parcel.readString();
            com.google.android.gms.internal.cast.l0_2.b(parcel);
            kc.b_2 connection = getConnection(sessionId);
            reply.writeNoException();
            com.google.android.gms.internal.cast.l0_2.e(reply, connection);
        } else if (code == 2) {
            boolean isConnected = isConnected();
            reply.writeNoException();
            int unused = com.google.android.gms.internal.cast.l0_2.b;
            // The boolean goes out as an int, 1 for true and 0 for false.
            reply.writeInt(isConnected ? 1 : 0);
        } else if (code == 3) {
            String appId = getAppId();
            reply.writeNoException();
            reply.writeString(appId);
        } else if (code != 4) {
            // Any code outside 1 to 4 returns false with nothing written to the reply.
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(12451000);
        }
        return true;
    }
}
