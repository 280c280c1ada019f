/*
 * Stateless operation that asks a LocationClient for its last location, passing a fresh request
 * from dd.l_2.a_2 and the md.m_2 it receives.
 */
package app.location.internal;

import android.os.RemoteException;

public final class ActivityUpdatesOperation implements ac.j_2 {
    public static final ActivityUpdatesOperation INSTANCE =
            new ActivityUpdatesOperation();

    @Override
    public final void accept(Object x, Object y) throws RemoteException {
        LocationClient locationClient = (LocationClient) x;
        md.m_2 resultSource = (md.m_2) y;
        locationClient.getLastLocation(new dd.l_2.a_2().a(), resultSource);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ActivityUpdatesOperation() {
    }
}
