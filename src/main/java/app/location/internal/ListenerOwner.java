/*
 * Contract LocationCallbackHandler uses to reach its listener holder, to register a holder and to
 * report completion.
 */
package app.location.internal;

public interface ListenerOwner {
    void registerListener(com.google.android.gms.common.api.internal.d_2 listenerHolder);

    com.google.android.gms.common.api.internal.d_2 getListenerHolder();

    void notifyCompleted();
}
