package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface of the fused location provider.
 */
public interface FusedLocationProviderCallback extends IInterface {
    /**
     * Delivers a result carrying a status.
     * @param locationResult The {@link StatusResult} object to be used.
     * @throws RemoteException if an RPC exception occurs.
     */
    void onLocationResult(StatusResult locationResult) throws RemoteException;

    /**
     * @throws RemoteException if an RPC exception occurs.
     */
    void onFlushComplete() throws RemoteException;
}
