/*
 * Rebuilds a ChannelFdParcel by scanning tagged fields up to the end offset from b_2.C; id 2
 * supplies the version code and id 3 a descriptor made by ParcelFileDescriptor.CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import dc.b_2;

public final class ChannelFdParcelCreator implements Parcelable.Creator {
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
        // If an id never appears, the version stays 0 or the descriptor null; ids other than 2 and
        // 3 are handed to b_2.B.
        return new ChannelFdParcel(versionCode, parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChannelFdParcel[size];
    }
}
