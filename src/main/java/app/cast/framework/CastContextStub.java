/*
 * Turns a binder into a CastContext. A null binder gives null. If queryLocalInterface finds a
 * CastContext under the ICastContext descriptor, that object is returned as is. Any other binder
 * is wrapped in a new CastContextProxy.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.x_2;

public abstract class CastContextStub extends x_2 implements CastContext {
    public static CastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (queryLocalInterface instanceof CastContext) {
            return (CastContext) queryLocalInterface;
        }
        return new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }
}
