/*
 * Client-side binder proxy for the fused location provider callback, bound to that interface's
 * descriptor string.
 */
package app.location.internal;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends BaseBinderProxy implements FusedLocationProviderCallback {
    FusedLocationProviderCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
