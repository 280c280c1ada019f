/*
 * Receiving side of AppVisibilityListener. n maps each incoming transaction code to the matching
 * abstract method and writes the result, or an empty success, into the reply.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppVisibilityListenerStub extends com.google.android.gms.internal.cast.x_2 implements AppVisibilityListener {

    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    protected final boolean n(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            kc.b_2 wrappedThis = getWrappedThis();
            // The exception header is written before the kc.b_2, so the reader checks for an error
            // before it reads the payload.
            reply.writeNoException();
            com.google.android.gms.internal.cast.l0_2.e(reply, wrappedThis);
        } else if (code == 2) {
            onAppBackgrounded();
            reply.writeNoException();
        } else if (code == 3) {
            onAppForegrounded();
            reply.writeNoException();
        } else if (code != 4) {
            return false;
        } else {
            reply.writeNoException();
            // Code 4 reads no arguments and always replies with this same integer.
            reply.writeInt(12451000);
        }
        return true;
    }
}
