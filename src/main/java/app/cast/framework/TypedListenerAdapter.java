/*
 * Passes session callbacks that arrive as WrappedObject values on to a SessionListener typed to
 * one Session subclass. Each callback unwraps its argument and casts it to Session. It returns at
 * once unless targetClass.isInstance accepts the session, and a null session returns there too,
 * because isInstance(null) is false. If the listener is non-null, the session is cast to
 * targetClass and passed on together with the callback's other argument, unchanged. A non-Session
 * result from unwrap makes the first cast throw ClassCastException before the filter runs.
 */
package app.cast.framework;

import android.os.RemoteException;

import kc.ObjectWrapper;
import kc.WrappedObject;

public final class TypedListenerAdapter extends SessionManagerListenerStub {
    /**
     * May be null; in that case every callback returns after the type check and does nothing.
     */
    private final SessionListener listener;
    /**
     * Sessions must be instances of this class to be forwarded. For example, if it is set to one
     * Session subclass, a session of a different Session subclass is dropped without notice.
     */
    private final Class targetClass;

    /**
     * Neither argument is checked. A null cls makes the first callback throw NullPointerException
     * at isInstance.
     */
    public TypedListenerAdapter(SessionListener sessionListener, Class cls) {
        this.listener = sessionListener;
        this.targetClass = cls;
    }

    public final void onSessionEnded(WrappedObject wrapper, int code) throws RemoteException {
        // The unwrapped value is cast to Session before the class filter, so targetClass only
        // narrows among Session types.
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            // The stub calls this for transaction 9, a failed resume with its error code.
            this.listener.onSessionResumeFailed((Session) this.targetClass.cast(session), code);
            return;
        }
        return;
    }

    public final void onSessionEnding(WrappedObject wrapper) throws RemoteException {
        // Same steps as the other callbacks: unwrap, check the class, then forward only when the
        // listener is non-null.
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionEnding((Session) this.targetClass.cast(session));
            return;
        }
        return;
    }

    public final void onSessionEndFailed(WrappedObject wrapper, int code) throws RemoteException {
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            // The stub calls this for transaction 10, the session's suspension with its reason.
            this.listener.onSessionSuspendFailed((Session) this.targetClass.cast(session), code);
            return;
        }
        return;
    }

    public final void onSessionResumeFailed(WrappedObject wrapper, int code) throws RemoteException {
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            // The stub calls this for transaction 6, the session's end with its error code.
            this.listener.onSessionEnded((Session) this.targetClass.cast(session), code);
            return;
        }
        return;
    }

    public final void onSessionResumed(WrappedObject wrapper, String str) throws RemoteException {
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionStarted((Session) this.targetClass.cast(session), str);
            return;
        }
        return;
    }

    public final void onSessionStartFailed(WrappedObject wrapper, int code) throws RemoteException {
        // The error code goes to the listener exactly as it was received.
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionStartFailed((Session) this.targetClass.cast(session), code);
            return;
        }
        return;
    }

    public final void onSessionStarted(WrappedObject wrapper, String str) throws RemoteException {
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionResumed((Session) this.targetClass.cast(session), str);
            return;
        }
        return;
    }

    public final void onSessionStarting(WrappedObject wrapper) throws RemoteException {
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionStarting((Session) this.targetClass.cast(session));
            return;
        }
        return;
    }

    public final void onSessionSuspended(WrappedObject wrapper, boolean flag) throws RemoteException {
        // The boolean goes to the listener exactly as it was received.
        Session session = (Session) ObjectWrapper.unwrap(wrapper);
        if (!this.targetClass.isInstance(session)) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSessionSuspended((Session) this.targetClass.cast(session), flag);
            return;
        }
        return;
    }

    /**
     * Wraps the listener object, not a session.
     */
    public final WrappedObject getWrappedContext() {
        return ObjectWrapper.wrap(this.listener);
    }
}
