/*
 * Wraps a DiscoveryManager and exposes its discovery state as a kc.b_2. A remote failure is logged
 * and turned into null instead of an exception.
 */
package app.cast.framework;

import android.os.RemoteException;

public final class DiscoveryHelper {
    private static final wb.b_2 logger = new wb.b_2("DiscoveryManager");
    private final DiscoveryManager wrapped;

    DiscoveryHelper(DiscoveryManager discoveryManager) {
        this.wrapped = discoveryManager;
    }

    /**
     * Returns null when the remote call throws RemoteException, so callers must handle a null
     * result.
     */
    public final kc.b_2 getWrappedThis() {
        try {
            return this.wrapped.getDiscoveryState();
        } catch (RemoteException e) {
            logger.b(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManager.class.getSimpleName());
            return null;
        }
    }
}
