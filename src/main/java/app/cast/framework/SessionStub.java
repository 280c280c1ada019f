/*
 * Abstract receiving-side base for CastSession. Its static asInterface turns an IBinder into a
 * CastSession, reusing a local object when the binder has one and otherwise wrapping it in a
 * SessionProxy.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStub extends com.google.android.gms.internal.cast.x_2 implements CastSession {

    public static CastSession asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // When the binder lives in this process and registered a CastSession under this
        // descriptor, that object is returned directly and calls skip parceling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (queryLocalInterface instanceof CastSession) {
            return (CastSession) queryLocalInterface;
        }
        return new SessionProxy(iBinder);
    }

    protected SessionStub() {
        // Unlike the other stubs, this constructor passes null instead of a descriptor string to
        // the superclass.
        super(null);
    }
}
