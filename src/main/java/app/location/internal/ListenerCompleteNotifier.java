/*
 * Notifier posted by LocationCallbackHandler.G. When a runs, it calls notifyCompleted on the
 * handler's ListenerOwner; b does nothing.
 */
package app.location.internal;

final class ListenerCompleteNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    ListenerCompleteNotifier(LocationCallbackHandler callbackHandler) {
        owner = callbackHandler;
    }

    final LocationCallbackHandler owner;

    @Override
    public final void a(Object listenerCallback) {
        dd.m_2 callback = (dd.m_2) listenerCallback;
        LocationCallbackHandler.getOwner(owner).notifyCompleted();
    }

    @Override
    public final void b() {
    }
}
