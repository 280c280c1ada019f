/*
 * Rebuilds a FileDescriptorParcel by reading tagged fields until the end offset from b_2.C: id 2
 * is the version code and id 3 a descriptor created with ParcelFileDescriptor.CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import dc.b_2;

public final class FileDescriptorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        int versionCode = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    b_2.B(parcel, header);
                } else {
                    parcelFileDescriptor = b_2.f(parcel, header, ParcelFileDescriptor.CREATOR);
                }
            } else {
                versionCode = b_2.w(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // An id that never appears leaves version 0 or a null descriptor; ids other than 2 and 3
        // go to b_2.B with their header.
        return new FileDescriptorParcel(versionCode, parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileDescriptorParcel[size];
    }
}
