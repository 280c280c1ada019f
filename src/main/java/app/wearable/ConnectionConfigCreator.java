/*
 * Rebuilds a ConnectionConfigParcelable from a parcel: the loop reads fields until the position
 * reaches end, taking field 2 as an int and field 3 as one ConnectionConfiguration built through
 * its CREATOR, while other ids go to SafeParcelReader.B.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import dc.SafeParcelReader;

public final class ConnectionConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        // Null and 0 remain if the parcel lacks fields 3 and 2; field 1 is not stored into
        // anything.
        ConnectionConfiguration connectionConfiguration = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.B(parcel, header);
            } else {
                connectionConfiguration = SafeParcelReader.f(parcel, header, ConnectionConfiguration.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ConnectionConfigParcelable(i, connectionConfiguration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionConfigParcelable[i];
    }
}
