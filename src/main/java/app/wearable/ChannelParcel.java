/*
 * Parcelable pairing a version code with the l_2 channel value as ids 2 and 3; its CREATOR is a
 * k2_2, and WearableCallbacksStub receives it on code 14.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.c_2;

public final class ChannelParcel extends dc.a_2 {
    public static final Parcelable.Creator<ChannelParcel> CREATOR = new k2_2();

    public final int versionCode;

    public final l_2 channel;

    public ChannelParcel(int versionCode, l_2 channel) {
        this.versionCode = versionCode;
        this.channel = channel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.a(parcel);
        c_2.m(parcel, 2, this.versionCode);
        // The channel is nested with the caller's flags.
        c_2.t(parcel, 3, this.channel, flags, false);
        c_2.b(parcel, start);
    }
}
