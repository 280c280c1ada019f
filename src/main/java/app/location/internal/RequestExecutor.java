/*
 * Single-method callback that ListenerRegistration.accept uses to run a request with the client,
 * the listener, the enabled flag and the completion source.
 */
package app.location.internal;

import android.os.RemoteException;

interface RequestExecutor {
    void execute(
            LocationServiceClient innerClient,
            com.google.android.gms.common.api.internal.d_2.a_2 callback,
            boolean isOrWasAttached,
            md.m_2 completionSource)
            throws RemoteException;
}
