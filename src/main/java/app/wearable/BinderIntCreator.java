/*
 * Rebuilds a BinderIntParcelable from a parcel by reading fields until the position reaches end:
 * field 1 is read as an int, field 2 as an IBinder, and every other id goes to SafeParcelReader.B.
 */
package app.wearable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class BinderIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        // These stay null and 0 when their fields are absent; a repeated field id overwrites the
        // earlier value.
        IBinder iBinder = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 1) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.B(parcel, header);
            } else {
                iBinder = SafeParcelReader.v(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new BinderIntParcelable(i, iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderIntParcelable[i];
    }
}
