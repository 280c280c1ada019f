/*
 * Rebuilds a DataParcelable by reading a parcel until position end: field 1 becomes type, field 2
 * flags and field 3 the byte array, with other ids passed to SafeParcelReader.B.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class DataParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        byte[] bArr = null;
        int i = 0;
        // i2 holds field 1 and i holds field 2, so the constructor call below takes i2 first to
        // keep type before flags.
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 1) {
                i2 = SafeParcelReader.w(parcel, header);
            } else if (fieldId == 2) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.B(parcel, header);
            } else {
                bArr = SafeParcelReader.b(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new DataParcelable(i2, i, bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataParcelable[i];
    }
}
