/*
 * Declares three queries: an app id, a wrapped connection for a string argument, and connection
 * status.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import kc.WrappedObject;

public interface ConnectionDelegate extends IInterface {
    String getAppId() throws RemoteException;

    WrappedObject getConnection(String str) throws RemoteException;

    boolean isConnected() throws RemoteException;
}
