/*
 * Binder interface for session lifecycle events: starting, started, start failed, resumed, resume
 * failed, suspended, ending, ended and end failed. Every event passes the session as a kc.b_2,
 * plus a session id, an int error code or a boolean where one applies.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface SessionManagerListener extends IInterface {
    void onSessionEndFailed(kc.b_2 session, int error) throws RemoteException;
    void onSessionEnded(kc.b_2 session, int error) throws RemoteException;
    void onSessionEnding(kc.b_2 session) throws RemoteException;
    void onSessionResumeFailed(kc.b_2 session, int error) throws RemoteException;
    void onSessionResumed(kc.b_2 session, String sessionId) throws RemoteException;
    void onSessionStartFailed(kc.b_2 session, int error) throws RemoteException;
    void onSessionStarted(kc.b_2 session, String sessionId) throws RemoteException;
    void onSessionStarting(kc.b_2 session) throws RemoteException;
    void onSessionSuspended(kc.b_2 session, boolean flag) throws RemoteException;
    kc.b_2 getWrappedContext() throws RemoteException;
}
