/*
 * Carries a message listener, its d_2 holder and intent filters into accept, which
 * WearableMessageClient.registerListener hands to its registration builder, and forwards all three
 * to WearableClient.addMessageListener.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.RemoteException;

final class AddMessageListenerCallback implements ac.j_2 {
    private final nd.m_2.a_2 listener;
    private final com.google.android.gms.common.api.internal.d_2 listenerHolder;
    private final IntentFilter[] filters;

    AddMessageListenerCallback(nd.m_2.a_2 listener, com.google.android.gms.common.api.internal.d_2 listenerHolder, IntentFilter[] intentFilterArr) {
        this.listener = listener;
        this.listenerHolder = listenerHolder;
        this.filters = intentFilterArr;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        WearableClient wearableClient = (WearableClient) obj;
        wearableClient.addMessageListener(new TaskStatusCallback((md.m_2) obj2), this.listener, this.listenerHolder, this.filters);
    }
}
