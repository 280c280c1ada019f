/*
 * Binder interface with a single call that returns the discovery state object.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface DiscoveryManager extends IInterface {
    kc.b_2 getDiscoveryState() throws RemoteException;
}
