/*
 * Parcelable holding a version code and a ParcelFileDescriptor as ids 2 and 3, read by
 * FileDescriptorParcelCreator and received by WearableCallbacksStub on code 8.
 */
package app.wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import dc.c_2;

public final class FileDescriptorParcel extends dc.a_2 {
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new FileDescriptorParcelCreator();

    public final int versionCode;

    public final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorParcel(int versionCode, ParcelFileDescriptor parcelFileDescriptor) {
        this.versionCode = versionCode;
        this.fileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.a(parcel);
        // The descriptor below gets the caller's flags with bit 1 ORed in: flags 0 become 1 and
        // flags 1 stay 1.
        c_2.m(parcel, 2, this.versionCode);
        // Flag 1 writes the descriptor as a return value.
        c_2.t(parcel, 3, this.fileDescriptor, flags | 1, false);
        c_2.b(parcel, start);
    }
}
