/*
 * Receives calls from the location service and turns them into notifier objects. W6, y3 and G each
 * wrap their data in a notifier and pass it to c on the holder from owner.getListenerHolder. The
 * holder is fetched again on every call, so it always follows what the owner currently returns.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

final class LocationCallbackHandler extends dd.j0_2 {
    LocationCallbackHandler(ListenerOwner owner) {
        this.owner = owner;
    }

    private final ListenerOwner owner;

    /**
     * Static accessor that lets ListenerCompleteNotifier reach the private owner.
     */
    static ListenerOwner getOwner(LocationCallbackHandler callbackHandler) {
        return callbackHandler.owner;
    }

    @Override
    public final void G() {
        owner.getListenerHolder().c(new ListenerCompleteNotifier(this));
    }

    final void unregisterListener() {
        owner.getListenerHolder().a();
    }

    /**
     * Returns this so the call can be chained. With a TaskListenerOwner, registerListener throws
     * IllegalStateException.
     */
    final LocationCallbackHandler withListenerHolder(com.google.android.gms.common.api.internal.d_2 holder) {
        owner.registerListener(holder);
        return this;
    }

    @Override
    public final void W6(LocationResult locationResult)
            throws RemoteException {
        owner.getListenerHolder().c(new LocationResultNotifier(this, locationResult));
    }

    @Override
    public final void y3(LocationAvailability availability)
            throws RemoteException {
        owner.getListenerHolder().c(new LocationAvailabilityNotifier(this, availability));
    }
}
