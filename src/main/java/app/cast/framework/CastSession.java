/*
 * Binder interface for a cast session. It queries connection and resume state, two version
 * integers and a kc.b_2, and sets flags, mode and volume, and any of these calls may throw
 * RemoteException.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface CastSession extends IInterface {
    int getMinVersion() throws RemoteException;
    kc.b_2 getWrappedSession() throws RemoteException;
    boolean isConnected() throws RemoteException;
    boolean isResumed() throws RemoteException;
    void setSessionFlags(int flags) throws RemoteException;
    void setSessionMode(int mode) throws RemoteException;
    void setVolume(int volume) throws RemoteException;
    int getSessionVersion() throws RemoteException;
}
