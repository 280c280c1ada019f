/*
 * Four callbacks that CastConnectionControllerStub.n calls for request codes 1 to 4, after it
 * reads each one's arguments from the incoming parcel.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import sb.MessagePayload;

public interface ConnectionControllerCallbacks extends IInterface {
    void onMessageReceived(String str, MessagePayload payload) throws RemoteException;

    void onNamespaceChanged(String str, String str2) throws RemoteException;

    void onSessionIdChanged(String str) throws RemoteException;

    void onStateChanged(int state) throws RemoteException;
}
