/*
 * Session lifecycle callbacks typed to one Session subtype T. TypedListenerAdapter unwraps each
 * session, keeps only those of its target class, and forwards them here.
 */
package app.cast.framework;

public interface SessionListener<T extends Session> {
    void onSessionEnding(T session);

    void onSessionEnded(T session, int code);

    void onSessionResumed(T session, String str);

    void onSessionResumeFailed(T session, int code);

    void onSessionStarted(T session, String str);

    void onSessionStarting(T session);

    void onSessionStartFailed(T session, int code);

    void onSessionSuspendFailed(T session, int code);

    void onSessionSuspended(T session, boolean flag);
}
