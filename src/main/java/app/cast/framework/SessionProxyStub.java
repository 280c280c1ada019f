/*
 * Decodes numbered requests for the session proxy interface and calls the matching abstract
 * method. Requests that return data (1 for the handle, 5 for playback time, 6 for a fixed int)
 * write writeNoException first and then the value. Requests that carry a Bundle or a boolean read
 * it from the incoming parcel, call the method, and then write writeNoException.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.x_2;

import kc.WrappedObject;

public abstract class SessionProxyStub extends x_2 implements SessionProxy2 {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    /**
     * Returns true for codes 1 to 9; any other code returns false and writes nothing to the reply.
     */
    protected final boolean n(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        switch (code) {
            case 1:
                WrappedObject sessionHandle = getSessionHandle();
                parcel2.writeNoException();
                l0_2.e(parcel2, sessionHandle);
                return true;
            case 2:
                // Codes 2, 3, 7, 8 and 9 share this shape and differ only in the method called: 2
                // started, 3 resumed, 7 ended, 8 suspended, 9 failed.
                Bundle bundle = (Bundle) l0_2.a(parcel, Bundle.CREATOR);
                l0_2.b(parcel);
                onSessionStarted(bundle);
                parcel2.writeNoException();
                return true;
            case 3:
                Bundle bundle2 = (Bundle) l0_2.a(parcel, Bundle.CREATOR);
                l0_2.b(parcel);
                onSessionResumed(bundle2);
                parcel2.writeNoException();
                return true;
            case 4:
                // For this code the argument is a boolean read from the parcel, not a Bundle.
                boolean muted = l0_2.f(parcel);
                l0_2.b(parcel);
                setMuted(muted);
                parcel2.writeNoException();
                return true;
            case 5:
                // The long follows the no-exception header, so the caller must read the header
                // first and then the long.
                long playbackTime = getPlaybackTime();
                parcel2.writeNoException();
                parcel2.writeLong(playbackTime);
                return true;
            case 6:
                // fixed value reported back to the caller
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            case 7:
                Bundle bundle3 = (Bundle) l0_2.a(parcel, Bundle.CREATOR);
                l0_2.b(parcel);
                onSessionEnded(bundle3);
                parcel2.writeNoException();
                return true;
            case 8:
                Bundle bundle4 = (Bundle) l0_2.a(parcel, Bundle.CREATOR);
                l0_2.b(parcel);
                onSessionSuspended(bundle4);
                parcel2.writeNoException();
                return true;
            case 9:
                Bundle bundle5 = (Bundle) l0_2.a(parcel, Bundle.CREATOR);
                l0_2.b(parcel);
                onSessionFailed(bundle5);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
