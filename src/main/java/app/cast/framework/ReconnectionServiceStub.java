/*
 * Base class for the service side of the reconnection interface, plus a helper that turns an
 * IBinder into a ReconnectionService.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReconnectionServiceStub extends com.google.android.gms.internal.cast.x_2 implements ReconnectionService {
    /**
     * A null binder gives null; a same-process binder gives its local object directly; otherwise
     * calls are wrapped in a proxy.
     */
    public static ReconnectionService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        if (localInterface instanceof ReconnectionService) {
            return (ReconnectionService) localInterface;
        }
        return new ReconnectionServiceProxy(iBinder);
    }

    protected ReconnectionServiceStub() {
        super(null);
    }
}
