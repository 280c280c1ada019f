/*
 * Reads back what ConnectionConfigsParcelable.writeToParcel writes: field 2 as the version int and
 * field 3 as an array of ConnectionConfiguration built through that type's CREATOR, looping until
 * the parcel position reaches end.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import dc.SafeParcelReader;

public final class ConnectionConfigsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        int i = 0;
        // Absent fields leave version 0 and a null array, not an empty one; other ids go to
        // SafeParcelReader.B.
        ConnectionConfiguration[] connectionConfigurationArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.B(parcel, header);
            } else {
                connectionConfigurationArr = SafeParcelReader.j(parcel, header, ConnectionConfiguration.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ConnectionConfigsParcelable(i, connectionConfigurationArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionConfigsParcelable[i];
    }
}
