/*
 * Parcelable holding a version code and a ParcelFileDescriptor as ids 2 and 3, read back by
 * ChannelFdParcelCreator and received by WearableCallbacksStub on code 17.
 */
package app.wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import dc.c_2;

public final class ChannelFdParcel extends dc.a_2 {
    public static final Parcelable.Creator<ChannelFdParcel> CREATOR = new ChannelFdParcelCreator();

    public final int versionCode;

    public final ParcelFileDescriptor fileDescriptor;

    public ChannelFdParcel(int versionCode, ParcelFileDescriptor parcelFileDescriptor) {
        this.versionCode = versionCode;
        this.fileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.a(parcel);
        c_2.m(parcel, 2, this.versionCode);
        // Flags pass through unchanged here, unlike FileDescriptorParcel, which adds bit 1.
        c_2.t(parcel, 3, this.fileDescriptor, flags, false);
        c_2.b(parcel, start);
    }
}
