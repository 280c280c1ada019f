/*
 * Binder interface for a reconnection service: it starts and stops reconnection and forwards the
 * service's bind and start-command calls with their arguments.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
    void stopReconnection() throws RemoteException;

    void startReconnection() throws RemoteException;

    IBinder onBind(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;
}
