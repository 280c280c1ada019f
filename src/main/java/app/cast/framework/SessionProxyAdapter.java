/*
 * Connects the session proxy interface to one Session. Every call goes straight to the matching
 * Session method with the same argument, and the handle it returns wraps that same Session.
 */
package app.cast.framework;

import android.os.Bundle;

import kc.ObjectWrapper;
import kc.WrappedObject;

final class SessionProxyAdapter extends SessionProxyStub {
    final Session session;

    /**
     * The ReservedHolderA argument is ignored; only the session is kept.
     */
    SessionProxyAdapter(Session session2, ReservedHolderA reservedHolderA) {
        this.session = session2;
    }

    public final long getPlaybackTime() {
        return this.session.getPlaybackTime();
    }

    public final WrappedObject getSessionHandle() {
        // Wraps the Session object itself, so whoever unwraps the handle reaches the session this
        // adapter forwards to.
        return ObjectWrapper.wrap(this.session);
    }

    public final void onSessionEnded(Bundle bundle) {
        this.session.onEnded(bundle);
    }

    public final void onSessionFailed(Bundle bundle) {
        this.session.onFailed(bundle);
    }

    public final void onSessionResumed(Bundle bundle) {
        this.session.onResumed(bundle);
    }

    public final void onSessionStarted(Bundle bundle) {
        this.session.onStarted(bundle);
    }

    public final void onSessionSuspended(Bundle bundle) {
        this.session.onSuspended(bundle);
    }

    public final void setMuted(boolean muted) {
        this.session.setMuted(muted);
    }
}
