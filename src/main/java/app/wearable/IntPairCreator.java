/*
 * Rebuilds an IntPairParcelable from a parcel, reading field 2 into first and field 3 into second
 * until the position reaches end; other ids go to SafeParcelReader.B.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        int i = 0;
        // Both stay 0 when their fields are absent, so a missing field cannot be told apart from a
        // written 0.
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.B(parcel, header);
            } else {
                i2 = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new IntPairParcelable(i, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntPairParcelable[i];
    }
}
