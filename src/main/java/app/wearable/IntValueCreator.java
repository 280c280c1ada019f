/*
 * Rebuilds an IntValueParcelable from a parcel by reading field 2 as its int; every other field id
 * goes to SafeParcelReader.B.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class IntValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays 0 if field 2 never appears; if it appears twice, the last value wins.
        int i = 0;
        int end = SafeParcelReader.C(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            if (SafeParcelReader.m(header) != 2) {
                SafeParcelReader.B(parcel, header);
            } else {
                i = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new IntValueParcelable(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntValueParcelable[i];
    }
}
