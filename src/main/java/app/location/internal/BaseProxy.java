/*
 * Client-side base for Binder proxies. A subclass gets a parcel headed by the interface
 * descriptor, writes its arguments, then sends it through one of the two transact helpers. Both
 * helpers recycle the request parcel, so it must not be touched after sending.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder iBinder, String str) {
        remote = iBinder;
        descriptor = str;
    }

    /**
     * Returns the reply parcel, which the caller then owns and must recycle. readException
     * rethrows any exception the remote side wrote. On a RuntimeException the reply is recycled
     * before the rethrow.
     */
    protected final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainWithInterfaceToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * Same synchronous transaction with flags 0, but the reply is only checked for an exception
     * and then recycled along with the request.
     */
    protected final void transactOneway(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
}
