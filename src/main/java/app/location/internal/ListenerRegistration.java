/*
 * Links a replaceable listener holder to a location client and a RequestExecutor. The holder and
 * an enabled flag are guarded by this object's lock. accept takes the current listener under the
 * lock. If there is none, it completes the completion source with false; otherwise it hands the
 * client, listener and flag to the executor outside the lock. unregister clears the flag and asks
 * the client to unregister the current listener.
 */
package app.location.internal;

import android.os.RemoteException;

/**
 * Registration of a listener holder with the location client.
 */
final class ListenerRegistration implements ac.j_2, ListenerHandle {
    private com.google.android.gms.common.api.internal.d_2 listenerHolder;
    private final RequestExecutor executor;
    private boolean enabled;
    final LocationApiClient client;

    ListenerRegistration(LocationApiClient client, com.google.android.gms.common.api.internal.d_2 listenerHolder, RequestExecutor executor) {
        this.client = client;
        this.enabled = true;
        this.listenerHolder = listenerHolder;
        this.executor = executor;
    }


    @Override
    public final synchronized void setListenerHolder(com.google.android.gms.common.api.internal.d_2 newListenerHolder) {
        // The holders are compared by identity, so passing the current holder again changes
        // nothing. Otherwise a() is called on the old holder before it is replaced.
        if (this.listenerHolder != newListenerHolder) {
            this.listenerHolder.a();
            this.listenerHolder = newListenerHolder;
        }
    }

    @Override
    public final void accept(Object internalClient, Object completionSource) throws RemoteException {
        com.google.android.gms.common.api.internal.d_2.a_2 listener;
        boolean isOrWasAttached;
        LocationServiceClient client = (LocationServiceClient) internalClient;
        md.m_2 completionSourceTyped = (md.m_2) completionSource;

        synchronized (this) {
            listener = this.listenerHolder.b();
            // The listener and the flag are read under one lock, so they come from the same moment
            // even while unregister runs on another thread.
            isOrWasAttached = this.enabled;
            this.listenerHolder.a();
        }

        if (listener == null) {
            // With no listener there is nothing to run, so the completion source gets false and
            // the executor is never called.
            completionSourceTyped.c(false);
        } else {
            // The executor runs outside the synchronized block, so a remote call made through it
            // does not hold this object's lock.
            this.executor.execute(client, listener, isOrWasAttached, completionSourceTyped);
        }
    }

    /** Returns the current listener holder. */
    @Override
    public final synchronized com.google.android.gms.common.api.internal.d_2 getListenerHolder() {
        return this.listenerHolder;
    }

    @Override
    public final void unregister() {
        com.google.android.gms.common.api.internal.d_2.a_2 listener;
        synchronized (this) {
            // The flag is cleared under the lock, so any later accept passes false to the
            // executor.
            this.enabled = false;
            listener = this.listenerHolder.b();
        }

        if (listener != (com.google.android.gms.common.api.internal.d_2.a_2) null) {
            // The client call is made outside the lock, and only when a listener was found.
            this.client.doUnregisterEventListener(listener, 2441);
        }
    }
}
