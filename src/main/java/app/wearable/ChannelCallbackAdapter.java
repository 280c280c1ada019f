/*
 * Forwards nd.e_2.a_2 channel events to an nd.f_2.b_2 delegate, converting each channel to l_2
 * through ChannelUtils.unwrapChannel and passing both ints unchanged. equals and hashCode depend
 * only on the delegate, so a fresh adapter around an equal delegate matches one already stored in
 * a hash-based collection.
 */
package app.wearable;

public final class ChannelCallbackAdapter implements nd.e_2.a_2 {
    private final nd.f_2.b_2 delegate;

    public ChannelCallbackAdapter(nd.f_2.b_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void b(nd.d_2 channel, int closeReason, int errorCode) {
        // Method letters differ between the two sides: b calls c, d calls a, e calls d and f calls
        // b.
        this.delegate.c(ChannelUtils.unwrapChannel(channel), closeReason, errorCode);
    }

    @Override
    public final void d(nd.d_2 channel, int closeReason, int errorCode) {
        this.delegate.a(ChannelUtils.unwrapChannel(channel), closeReason, errorCode);
    }

    @Override
    public final void e(nd.d_2 channel, int closeReason, int errorCode) {
        this.delegate.d(ChannelUtils.unwrapChannel(channel), closeReason, errorCode);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if(this == object) {
            return true;
        }
        if(object == null) {
            return false;
        }
        if(ChannelCallbackAdapter.class != object.getClass()) {
            return false;
        }
        ChannelCallbackAdapter channelCallbackAdapter = (ChannelCallbackAdapter)object;
        if(!this.delegate.equals(channelCallbackAdapter.delegate)) {
            z = false;
        }
        return z;
    }

    @Override
    public final void f(nd.d_2 channel) {
        this.delegate.b(ChannelUtils.unwrapChannel(channel));
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
