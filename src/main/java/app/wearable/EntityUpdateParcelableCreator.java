/*
 * Rebuilds an EntityUpdateParcelable from a parcel, reading field 2 as the entity byte, field 3 as
 * the attribute byte and field 4 as the string until the position reaches end.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class EntityUpdateParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        byte b = 0;
        // A missing field 4 leaves str null and missing bytes stay 0; ids other than 2 to 4 go to
        // SafeParcelReader.B.
        String str = null;
        byte b2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                b = SafeParcelReader.p(parcel, header);
            } else if (fieldId == 3) {
                b2 = SafeParcelReader.p(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.B(parcel, header);
            } else {
                str = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new EntityUpdateParcelable(b, b2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EntityUpdateParcelable[i];
    }
}
