/*
 * Binder interface to a remote session manager. It fetches the current session and a wrapped
 * manager as kc.b_2 values, registers a SessionManagerListener, and sets two boolean flags.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface SessionManager extends IInterface {
    kc.b_2 getCurrentSession() throws RemoteException;
    void addListener(SessionManagerListener sessionManagerListener) throws RemoteException;
    void setEnabled(boolean flag, boolean secondFlag) throws RemoteException;
    kc.b_2 getWrappedManager() throws RemoteException;
}
