/*
 * Receives a Status and a Location in onLocationStatus and passes both, with the stored md.m_2, to
 * ac.o_2.a.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

final class LastLocationCallback extends LocationStatusCallbackStub {
    LastLocationCallback(LocationClient locationClient, md.m_2 resultSource) {
        this.resultSource = resultSource;
    }

    final md.m_2 resultSource;

    @Override
    public final void onLocationStatus(
            Status status, Location location) {
        ac.o_2.a(status, location, resultSource);
    }
}
