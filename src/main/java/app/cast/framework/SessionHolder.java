/*
 * Holds one SessionController set in the constructor and has no other members.
 */
package app.cast.framework;

public class SessionHolder {
    private final SessionController session;

    public SessionHolder(SessionController sessionController) {
        this.session = sessionController;
    }
}
