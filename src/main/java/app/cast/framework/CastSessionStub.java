/*
 * Turns a binder into a SessionClient. Null stays null, and a same-process SessionClient found
 * under the ICastSession descriptor is returned as is. Any other binder is wrapped in a
 * CastSessionProxy, which writes each call into a parcel.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.x_2;

public abstract class CastSessionStub extends x_2 implements SessionClient {
    public static SessionClient asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        if (queryLocalInterface instanceof SessionClient) {
            return (SessionClient) queryLocalInterface;
        }
        return new CastSessionProxy(iBinder);
    }

    protected CastSessionStub() {
        super(null);
    }
}
