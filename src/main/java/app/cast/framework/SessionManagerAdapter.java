/*
 * Answers connection queries by passing each one to the CastSessionProvider it was built with.
 */
package app.cast.framework;

import kc.WrappedObject;

final class SessionManagerAdapter extends SessionProviderStub {
    final CastSessionProvider manager;

    SessionManagerAdapter(CastSessionProvider castSessionProvider, ReservedHolderB reservedHolderB) {
        this.manager = castSessionProvider;
    }

    public final WrappedObject getConnection(String str) {
        // If createSession returns null the result is null; otherwise the caller gets the
        // session's own wrapper.
        Session createSession = this.manager.createSession(str);
        if (createSession == null) {
            return null;
        }
        return createSession.getWrapper();
    }

    public final String getAppId() {
        return this.manager.getAppId();
    }

    public final boolean isConnected() {
        return this.manager.isAvailable();
    }
}
