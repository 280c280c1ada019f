/*
 * Receives connection-controller callbacks and forwards them to the owning CastSessionManager's
 * cast client.
 */
package app.cast.framework;

final class SessionCallbacks extends CastConnectionControllerStub {
    final CastSessionManager owner;

    /**
     * The marker argument is ignored; only the owner is kept.
     */
    SessionCallbacks(CastSessionManager owner, ReservedMarker marker) {
        super();
        this.owner = owner;
    }

    /**
     * Returns without doing anything when there is no client or client.N() is false; otherwise it
     * queues a write that calls t with the namespace and message and attaches
     * LaunchApplicationListener.
     */
    @Override
    public final void onMessageReceived(String namespace, sb.f_2 message) {
        var client = CastSessionManager.getCastClient(this.owner);
        if (client == null || !client.N()) {
            return;
        }

        sb.l0_2 castClient = (sb.l0_2) client;
        castClient.doWrite(com.google.android.gms.common.api.internal.h_2.a().b((ac.j_2<wb.r0_2, md.m_2>) (clientImpl, completionSource) ->
                castClient.t(namespace, message, clientImpl, completionSource)).e(8406).a()).e(new LaunchApplicationListener(this));
    }

    /**
     * Uses the same client guard, then queues a write that calls x with the new session id; no
     * completion listener is attached.
     */
    @Override
    public final void onSessionIdChanged(String sessionId) {
        var client = CastSessionManager.getCastClient(this.owner);
        if (client == null || !client.N()) {
            return;
        }

        sb.l0_2 castClient = (sb.l0_2) client;
        castClient.doWrite(com.google.android.gms.common.api.internal.h_2.a().b((ac.j_2<wb.r0_2, md.m_2>) (clientImpl, completionSource) ->
                castClient.x(sessionId, clientImpl, completionSource)).e(8409).a());
    }

    /**
     * Has no client guard, so the state is forwarded even when no client exists.
     */
    @Override
    public final void onStateChanged(int state) {
        CastSessionManager.notifyStateChanged(this.owner, state);
    }

    /**
     * Uses the same client guard, then queues an sb.z_2 write built from the namespace and value
     * and attaches JoinApplicationListener.
     */
    @Override
    public final void onNamespaceChanged(String namespace, String value) {
        var client = CastSessionManager.getCastClient(this.owner);
        if (client == null || !client.N()) {
            return;
        }

        sb.l0_2 castClient = (sb.l0_2) client;
        castClient.doWrite(com.google.android.gms.common.api.internal.h_2.a().b(new sb.z_2(castClient, namespace,
                        value, null))
                .e(8407).a()).e(new JoinApplicationListener(this));
    }
}
