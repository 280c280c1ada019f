/*
 * Message client that sends messages through a SendMessageCall and registers or unregisters
 * message listeners, wrapping each in a d_2 holder tied to the client's looper with the tag
 * "MessageListener". Registration pairs that holder with add and remove callbacks for the same
 * listener.
 */
package app.wearable;

import android.content.Context;
import android.content.IntentFilter;

public final class WearableMessageClient extends nd.m_2 {
    final MessageApiImpl messageApi = new MessageApiImpl();

    public WearableMessageClient(Context context, com.google.android.gms.common.api.e_2.a_2 settings) {
        super(context, settings);
    }

    @Override
    public final md.l_2<Integer> o(String str, String str2, byte[] bArr) {
        MessageApiImpl messageApiImpl = this.messageApi;
        com.google.android.gms.common.api.f_2 client;
        // The client is kept in a local so the same object is both the receiver of a and an
        // argument of SendMessageCall; k, which for a StatusResultImpl returns its int code, is
        // the mapper.
        return com.google.android.gms.common.internal.r.a((client = asGoogleApiClient()).a(new SendMessageCall(messageApiImpl, client, str, str2, bArr)), nd.l_2.b_2::k);
    }

    @Override
    public final md.l_2<Void> m(nd.m_2.a_2 listener) {
        // Registers the listener with a single filter built for the
        // "com.google.android.gms.wearable.MESSAGE_RECEIVED" action.
        return registerListener(listener, new IntentFilter[]{WearIntentFilters.createFilter("com.google.android.gms.wearable.MESSAGE_RECEIVED")});
    }

    @Override
    public final md.l_2<Boolean> n(nd.m_2.a_2 listener) {
        // Built with the same looper and tag as in registerListener.
        com.google.android.gms.common.api.internal.d_2<nd.m_2.a_2> holder = com.google.android.gms.common.api.internal.e_2.a(listener, getLooper(), "MessageListener");
        // The listener is unregistered by its key.
        return doUnregisterEventListener(androidx.core.util.h_2.h(holder.b(), "Key must not be null"), 24007);
    }

    private final md.l_2<Void> registerListener(nd.m_2.a_2 listener, IntentFilter[] intentFilterArr) {
        com.google.android.gms.common.api.internal.d_2 holder = com.google.android.gms.common.api.internal.e_2.a(listener, getLooper(), "MessageListener");
        return doRegisterEventListener(com.google.android.gms.common.api.internal.g_2.a().f(holder).b(new AddMessageListenerCallback(listener, holder, intentFilterArr)).e(new RemoveMessageListenerCallback(listener)).d(24016).a());
    }
}
