/*
 * Completion listener that passes a finished task to CastSessionManager.handleApplicationResult
 * with the label "launchApplication"; SessionCallbacks.onMessageReceived attaches it.
 */
package app.cast.framework;

public final class LaunchApplicationListener implements md.f_2 {
    public final SessionCallbacks owner;

    public LaunchApplicationListener(SessionCallbacks sessionCallbacks) {
        this.owner = sessionCallbacks;
    }

    @Override
    public final void onComplete(md.l_2 task) {
        CastSessionManager.handleApplicationResult(this.owner.owner, "launchApplication", task);
    }
}
