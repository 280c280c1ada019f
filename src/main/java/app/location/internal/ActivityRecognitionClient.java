/*
 * Builds activity-recognition calls on top of the GoogleApi base. Each public method wraps the
 * caller's arguments in an operation object, puts it into a call built through h_2 together with a
 * number, and hands that call to doWrite, returning its md.l_2. The operation runs later against
 * the client made by ActivityRecognitionClientBuilder.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class ActivityRecognitionClient extends GoogleApi implements
        dd.c_2 {
    static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    /**
     * API joins the name, the builder and CLIENT_KEY; the constructor passes it to the base class.
     */
    public static final Api API = new Api<>("ActivityRecognition.API",
            new ActivityRecognitionClientBuilder(), CLIENT_KEY);

    public ActivityRecognitionClient(Context context) {
        super(context, API, Api.ApiOptions.g0, GoogleApi.Settings.c);
    }

    @Override
    public final md.l_2<Void> g(dd.f_2 requests,
            PendingIntent pendingIntent) {
        // H1 is given the context attribution tag before the operation captures the request, so
        // this step has to come first.
        requests.H1(getContextAttributionTag());
        return doWrite(com.google.android.gms.common.api.internal.h_2.a()
                .b(new ActivityTransitionRequestOperation(requests, pendingIntent)).e(2405).a());
    }

    @Override
    public final md.l_2<Void> j(PendingIntent pendingIntent) {
        return doWrite(com.google.android.gms.common.api.internal.h_2.a()
                .b(new RemoveLocationUpdatesOperation(pendingIntent)).e(2406).a());
    }
}
