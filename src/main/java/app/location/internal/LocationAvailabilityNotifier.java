/*
 * Carries one LocationAvailability to a listener. a casts the listener to dd.m_2 and calls its a
 * with the stored value. b does nothing.
 */
package app.location.internal;

import com.google.android.gms.location.LocationAvailability;

final class LocationAvailabilityNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    LocationAvailabilityNotifier(LocationCallbackHandler callbackHandler,
            LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }

    final LocationAvailability locationAvailability;

    @Override
    public final void a(Object listenerCallback) {
        ((dd.m_2) listenerCallback).a(locationAvailability);
    }

    @Override
    public final void b() {
    }
}
