/*
 * Declares the operations of a cast context as an IInterface. Every method may throw
 * RemoteException, and CastContextStub.asInterface returns an object of this type for a binder.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface CastContext extends IInterface {
    void addListener(AppVisibilityListener listener) throws RemoteException;

    DiscoveryManager getCastOptions() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    SessionManager getSessionManager() throws RemoteException;

    int getVersionCode() throws RemoteException;

    void logEvent(String str, Map map) throws RemoteException;

    void setDebugEnabled(boolean enabled) throws RemoteException;
}
