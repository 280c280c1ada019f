/*
 * Listener stub that routes incoming wearable events to up to four d_2 holders chosen by event
 * kind, and carries the filters and name WearableListenerParcelable copies. The create factory
 * sets only messageListener; clearListeners releases and nulls every holder, after which events
 * reach none. onDataChanged closes the DataHolder when no holder takes it, and several callbacks
 * are empty.
 */
package app.wearable;

import android.content.IntentFilter;

import com.google.android.gms.common.data.DataHolder;

import java.util.List;

public final class MessageListenerRegistration<T> extends WearableListenerStub {
    private com.google.android.gms.common.api.internal.d_2<? extends nd.a_2.a_3> channelListener;
    private com.google.android.gms.common.api.internal.d_2<? extends nd.g_2.a_2> dataListener;
    private final IntentFilter[] filters;
    private com.google.android.gms.common.api.internal.d_2<? extends nd.l_2.a_2> messageListener;
    private final String name;
    private com.google.android.gms.common.api.internal.d_2<? extends nd.e_2.a_2> nodeListener;

    private MessageListenerRegistration(IntentFilter[] intentFilterArr, String str) {
        // The filters are stored from s_2.j's result, and getFilters hands out that same array.
        this.filters = com.google.android.gms.common.internal.s_2.j(intentFilterArr);
        this.name = str;
    }

    public static MessageListenerRegistration<nd.l_2.a_2> create(com.google.android.gms.common.api.internal.d_2<? extends nd.l_2.a_2> listenerHolder, IntentFilter[] intentFilterArr) {
        // Name is null for every registration made by this factory.
        MessageListenerRegistration<nd.l_2.a_2> messageListenerRegistration = new MessageListenerRegistration<>(intentFilterArr, (String) null);
        messageListenerRegistration.messageListener = com.google.android.gms.common.internal.s_2.j(listenerHolder);
        return messageListenerRegistration;
    }

    /**
     * Null-safe, so clearListeners can call it on fields that were never set.
     */
    private static void releaseListener(com.google.android.gms.common.api.internal.d_2<?> listenerHolder) {
        if (listenerHolder != null) {
            listenerHolder.a();
        }
    }

    /**
     * Each field is released before it is nulled, since releaseListener needs the reference; a
     * second call finds all fields null and calls a on nothing.
     */
    public final void clearListeners() {
        releaseListener(this.dataListener);
        this.dataListener = null;
        releaseListener(this.messageListener);
        this.messageListener = null;
        releaseListener(this.nodeListener);
        this.nodeListener = null;
        releaseListener(this.channelListener);
        this.channelListener = null;
    }

    public final IntentFilter[] getFilters() {
        return this.filters;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // Reading the field into a local first means a clearListeners running between the check
        // and the call cannot cause a null dereference.
        com.google.android.gms.common.api.internal.d_2<? extends nd.a_2.a_3> holder = this.channelListener;
        if (holder != null) {
            holder.c(new CapabilityResult(capabilityInfo));
        }
    }

    @Override
    public final void onCapabilityEvent(CapabilityEvent capabilityEvent) {
        com.google.android.gms.common.api.internal.d_2<? extends nd.e_2.a_2> holder = this.nodeListener;
        if (holder != null) {
            holder.c(new CapabilityEventResult(capabilityEvent));
        }
    }

    @Override
    public final void onChannelOpened(ChannelEventParcelable channelEventParcelable) {
        // Channel-opened events go to messageListener, the one holder create sets.
        com.google.android.gms.common.api.internal.d_2<? extends nd.l_2.a_2> holder = this.messageListener;
        if (holder != null) {
            holder.c(new ChannelEventResult(channelEventParcelable));
        }
    }

    /**
     * Empty body: channel requests and their rpcResponseProxy are ignored here.
     */
    @Override
    public final void onChannelRequest(ChannelEventParcelable channelEventParcelable, RpcResponseProxy rpcResponseProxy) {
    }

    @Override
    public final void onConnectedNodes(ConnectedNodesParcelable connectedNodesParcelable) {
    }

    @Override
    public final void onDataChanged(DataHolder dataHolder) {
        // dataListener is assigned nowhere in this class except to null, so the else branch is the
        // one taken and the DataHolder is closed.
        com.google.android.gms.common.api.internal.d_2<? extends nd.g_2.a_2> holder = this.dataListener;
        if (holder != null) {
            holder.c(new DataResult(dataHolder));
        } else {
            // Nobody takes ownership of the data, so release it here.
            dataHolder.close();
        }
    }

    @Override
    public final void onEntityUpdated(EntityUpdateParcelable entityUpdateParcelable) {
    }

    @Override
    public final void onNodesChanged(List<NodeParcelable> list) {
    }

    @Override
    public final void onPeerConnected(NodeParcelable node) {
    }

    @Override
    public final void onPeerDisconnected(NodeParcelable node) {
    }
}
