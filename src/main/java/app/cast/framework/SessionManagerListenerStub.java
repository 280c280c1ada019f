/*
 * Receiving side of SessionManagerListener: n decodes each incoming transaction and calls the
 * matching abstract callback. Arguments are read in the order they were written: first a strong
 * binder turned into a kc.b_2, then at most one string, int or boolean. writeNoException goes into
 * the reply only after the callback returns, so a callback that throws never reaches it.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.x_2 implements SessionManagerListener {

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    protected final boolean n(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Only code 1 reads no arguments and returns an object; its kc.b_2 is written
                // after the exception header.
                kc.b_2 wrappedContext = getWrappedContext();
                reply.writeNoException();
                com.google.android.gms.internal.cast.l0_2.e(reply, wrappedContext);
                break;
            }
            case 2: {
                // The session binder comes first in every event case, so it must be read before
                // any other field; parcel reads are positional.
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                // Every case that takes arguments calls l0_2.b on the parcel after its last read
                // and before the callback runs.
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionStarting(session);
                reply.writeNoException();
                break;
            }
            case 3: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                // The session id string follows the binder, and the same order is used for
                // onSessionStarted in case 7.
                String sessionId = parcel.readString();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionResumed(session, sessionId);
                reply.writeNoException();
                break;
            }
            case 4: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                // Failure cases 4, 6 and 10 and the ended case 9 carry an int error code right
                // after the binder.
                int error = parcel.readInt();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionStartFailed(session, error);
                reply.writeNoException();
                break;
            }
            case 5: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionEnding(session);
                reply.writeNoException();
                break;
            }
            case 6: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                int error = parcel.readInt();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionResumeFailed(session, error);
                reply.writeNoException();
                break;
            }
            case 7: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                String sessionId = parcel.readString();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionStarted(session, sessionId);
                reply.writeNoException();
                break;
            }
            case 8: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                // The suspension flag is decoded through l0_2.f instead of a raw readInt.
                boolean flag = com.google.android.gms.internal.cast.l0_2.f(parcel);
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionSuspended(session, flag);
                reply.writeNoException();
                break;
            }
            case 9: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                int error = parcel.readInt();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionEnded(session, error);
                reply.writeNoException();
                break;
            }
            case 10: {
                kc.b_2 session = kc.b_2.a_2.V3(parcel.readStrongBinder());
                int error = parcel.readInt();
                com.google.android.gms.internal.cast.l0_2.b(parcel);
                onSessionEndFailed(session, error);
                reply.writeNoException();
                break;
            }
            // Code 11 reads nothing from the parcel and replies with a fixed integer.
            case 11:
                reply.writeNoException();
                reply.writeInt(12451000);
                break;
            // Unknown codes return false and leave the reply untouched.
            default:
                return false;
        }
        return true;
    }
}
