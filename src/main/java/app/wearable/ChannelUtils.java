/*
 * Casts a channel to l_2; any other nd.d_2 implementation throws ClassCastException.
 */
package app.wearable;

public final class ChannelUtils extends nd.f_2 {
    static l_2 unwrapChannel(nd.d_2 channel) {
        com.google.android.gms.common.internal.s_2.k(channel, "channel must not be null");
        return (l_2) channel;
    }
}
