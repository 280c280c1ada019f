/*
 * Holds a message listener; accept casts obj to WearableClient and obj2 to md.m_2, then passes the
 * listener to removeMessageListener with a RemoveListenerTaskCallback wrapping obj2.
 */
package app.wearable;

import android.os.RemoteException;

final class RemoveMessageListenerCallback implements ac.j_2 {
    private final nd.m_2.a_2 listener;

    RemoveMessageListenerCallback(nd.m_2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        WearableClient wearableClient = (WearableClient) obj;
        wearableClient.removeMessageListener(new RemoveListenerTaskCallback((md.m_2) obj2), this.listener);
    }
}
