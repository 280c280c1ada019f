/*
 * Base for a provider that creates sessions on demand for one app id. Its SessionManagerAdapter,
 * returned by getBinder, keeps a reference back to this provider, and its getConnection, getAppId
 * and isConnected call createSession, getAppId and isAvailable here.
 */
package app.cast.framework;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.s_2;

public abstract class CastSessionProvider {
    private final String appId;
    private final SessionManagerAdapter binder;
    private final Context context;

    protected CastSessionProvider(Context context2, String str) {
        this.binder = new SessionManagerAdapter(this, null);
        // Stores the application context obtained from the argument, not the context passed in.
        this.context = s_2.j(context2).getApplicationContext();
        this.appId = s_2.f(str);
    }

    public abstract Session createSession(String str);

    public final String getAppId() {
        return this.appId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public abstract boolean isAvailable();
}
