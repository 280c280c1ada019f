/*
 * Declares the session operations that SessionProxyStub decodes from request codes and
 * SessionProxyAdapter carries out on a Session: a wrapped handle, playback time, mute state, and
 * five lifecycle notices that each carry a Bundle.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import kc.WrappedObject;

public interface SessionProxy2 extends IInterface {
    long getPlaybackTime() throws RemoteException;

    WrappedObject getSessionHandle() throws RemoteException;

    void onSessionEnded(Bundle bundle) throws RemoteException;

    void onSessionFailed(Bundle bundle) throws RemoteException;

    void onSessionResumed(Bundle bundle) throws RemoteException;

    void onSessionStarted(Bundle bundle) throws RemoteException;

    void onSessionSuspended(Bundle bundle) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;
}
