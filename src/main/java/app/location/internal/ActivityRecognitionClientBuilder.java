/*
 * Factory registered in ActivityRecognitionClient.API; every buildClient call returns a new
 * LocationGmsClient built from the given context, looper, settings and callbacks.
 */
package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.f_2 settings, Object options, ac.d_2 connectionCallbacks,
            ac.i_2 onConnectionFailedListener) {
        // The options are cast but not passed on; an options object of another type fails here
        // with ClassCastException.
        Api.ApiOptions.c_2 apiOptions = (Api.ApiOptions.c_2) options;
        return new LocationGmsClient(context, looper, settings, connectionCallbacks, onConnectionFailedListener);
    }
}
