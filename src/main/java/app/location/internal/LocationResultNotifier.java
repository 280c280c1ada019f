/*
 * Carries one LocationResult to a listener. a casts the listener to dd.m_2 and calls its b with
 * the stored result. b does nothing.
 */
package app.location.internal;

import com.google.android.gms.location.LocationResult;

final class LocationResultNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    LocationResultNotifier(LocationCallbackHandler callbackHandler,
            LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    final LocationResult locationResult;

    @Override
    public final void a(Object listenerCallback) {
        ((dd.m_2) listenerCallback)
                .b(locationResult);
    }

    @Override
    public final void b() {
    }
}
