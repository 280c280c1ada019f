/*
 * Forwards connection events from an sb.g1_2 callback to the CastSessionManager's client. Each
 * handler reads the client through CastSessionManager's static accessors and does nothing when it
 * is null. A RemoteException is logged with the event's name instead of being thrown, so a failed
 * remote call never escapes the callback.
 */
package app.cast.framework;

import android.os.RemoteException;

final class ManagerCallbackForwarder extends sb.g1_2 {
    final CastSessionManager manager;

    ManagerCallbackForwarder(CastSessionManager castSessionManager, SessionInitHelper initHelper) {
        super();
        this.manager = castSessionManager;
    }

    /**
     * On connect, the helper's V runs before the client's G0 with null. Both calls share one try
     * block, so if V throws, G0 is skipped and only the onConnected failure is logged.
     */
    @Override
    public final void a() {
        if (CastSessionManager.getClient(this.manager) != null) {
            try {
                if (CastSessionManager.getHelper(this.manager) != null) {
                    CastSessionManager.getHelper(this.manager).V();
                }
                CastSessionManager.getClient(this.manager).G0(null);
            } catch (RemoteException e) {
                CastSessionManager.getLogger().b(e, "Unable to call %s on %s.", "onConnected", SessionClient.class.getSimpleName());
            }
        }
    }

    /**
     * The error code is wrapped in a zb.b_2 and sent through the client's n7.
     */
    @Override
    public final void b(int errorCode) {
        if (CastSessionManager.getClient(this.manager) != null) {
            try {
                CastSessionManager.getClient(this.manager).n7(new zb.b_2(errorCode));
            } catch (RemoteException e) {
                CastSessionManager.getLogger().b(e, "Unable to call %s on %s.", "onConnectionFailed", SessionClient.class.getSimpleName());
            }
        }
    }

    @Override
    public final void c(int reason) {
        if (CastSessionManager.getClient(this.manager) != null) {
            try {
                CastSessionManager.getClient(this.manager).r(reason);
            } catch (RemoteException e) {
                CastSessionManager.getLogger().b(e, "Unable to call %s on %s.", "onConnectionSuspended", SessionClient.class.getSimpleName());
            }
        }
    }

    /**
     * Same call as b: the code is wrapped in a zb.b_2 and sent through n7. Only the method name in
     * the log message differs.
     */
    @Override
    public final void d(int errorCode) {
        if (CastSessionManager.getClient(this.manager) != null) {
            try {
                CastSessionManager.getClient(this.manager).n7(new zb.b_2(errorCode));
            } catch (RemoteException e) {
                CastSessionManager.getLogger().b(e, "Unable to call %s on %s.", "onDisconnected", SessionClient.class.getSimpleName());
            }
        }
    }
}
