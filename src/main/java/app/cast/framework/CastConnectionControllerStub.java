/*
 * Receives numbered requests as Parcels and turns each one into a call on the
 * ConnectionControllerCallbacks method that a subclass supplies. n reads the arguments in the
 * order the sender wrote them, makes the call, then writes writeNoException to the reply. Codes 1
 * to 4 go to onNamespaceChanged, onMessageReceived, onSessionIdChanged and onStateChanged. Code 5
 * calls nothing and only replies with a fixed int.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.x_2;

import sb.MessagePayload;

public abstract class CastConnectionControllerStub extends x_2 implements ConnectionControllerCallbacks {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    /**
     * Returns true when it handles the code. If a callback throws, the exception leaves n before
     * writeNoException, so no success reply is written.
     */
    protected final boolean n(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code == 1) {
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            l0_2.b(parcel);
            onNamespaceChanged(readString, readString2);
            parcel2.writeNoException();
        } else if (code == 2) {
            String readString3 = parcel.readString();
            // The payload comes after the string and is built with MessagePayload.CREATOR, so the
            // sender must write them in that order.
            MessagePayload payload = (MessagePayload) l0_2.a(parcel, MessagePayload.CREATOR);
            l0_2.b(parcel);
            onMessageReceived(readString3, payload);
            parcel2.writeNoException();
        } else if (code == 3) {
            String readString4 = parcel.readString();
            l0_2.b(parcel);
            onSessionIdChanged(readString4);
            parcel2.writeNoException();
        } else if (code == 4) {
            int readInt = parcel.readInt();
            l0_2.b(parcel);
            onStateChanged(readInt);
            parcel2.writeNoException();
        } else if (code != 5) {
            return false;
        } else {
            // fixed value reported back to the caller
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }
}
