/*
 * Completion listener that passes a finished task to CastSessionManager.handleApplicationResult
 * with the label "joinApplication"; SessionCallbacks.onNamespaceChanged attaches it.
 */
package app.cast.framework;

public final class JoinApplicationListener implements md.f_2 {
    public final SessionCallbacks owner;

    public JoinApplicationListener(SessionCallbacks sessionCallbacks) {
        this.owner = sessionCallbacks;
    }

    @Override
    public final void onComplete(md.l_2 task) {
        CastSessionManager.handleApplicationResult(owner.owner, "joinApplication", task);
    }
}
