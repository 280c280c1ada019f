/*
 * Runs a location-settings check. accept casts its arguments to a LocationServiceClient and a task
 * source. It then calls checkLocationSettings on the service with the stored request, a
 * ResultCallbackAdapter around the task source, and null.
 */
package app.location.internal;

import android.os.RemoteException;

public final class SettingsRequestOperation implements ac.j_2 {
    public final dd.o_2 settingsRequest;

    public SettingsRequestOperation(dd.o_2 locationSettingsRequest) {
        this.settingsRequest = locationSettingsRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        dd.o_2 request = this.settingsRequest;
        LocationServiceClient locationServiceClient = (LocationServiceClient) obj;
        md.m_2 taskSource = (md.m_2) obj2;
        // z ends up false only when the request is null, and that flag goes to s_2.b with the
        // message before the remote call.
        boolean z = true;
        if (request == null) {
            z = false;
        }
        com.google.android.gms.common.internal.s_2.b(z, "locationSettingsRequest can't be null");
        ((ILocationService) locationServiceClient.getService()).checkLocationSettings(request, new ResultCallbackAdapter(taskSource), null);
    }
}
