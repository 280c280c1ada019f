/*
 * Binder interface whose implementations get app background and foreground notices and return a
 * kc.b_2 on request.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface AppVisibilityListener extends IInterface {
    void onAppBackgrounded() throws RemoteException;
    void onAppForegrounded() throws RemoteException;
    kc.b_2 getWrappedThis() throws RemoteException;
}
