package app.location.internal;

import android.location.Location;

import java.util.Objects;

/** Passes the outcome of a location task on to a completion source. */
public final class LocationTaskListener implements md.c_2 {
    public final md.m_2 completionSource;

    public LocationTaskListener(md.m_2 completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(md.l_2 task) {
        // Reads the client's API constant, which initialises the client class.
        com.google.android.gms.common.api.a_2 api = LocationApiClient.API;
        // On success the result is passed on as a Location; otherwise the task's exception is
        // required to be non-null before being passed on.
        if (task.u()) {
            this.completionSource.e((Location) task.q());
        } else {
            Exception exception = task.p();
            Objects.requireNonNull(exception);
            this.completionSource.d(exception);
        }
        return null;
    }
}
