/*
 * Reads a CapabilityInfoParcel from a parcel, scanning tagged fields until the end offset from
 * b_2.C: id 2 holds the version code and id 3 a CapabilityInfo built by its CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.b_2;

public final class CapabilityInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        int versionCode = 0;
        CapabilityInfo capabilityInfo = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    b_2.B(parcel, header);
                } else {
                    capabilityInfo = b_2.f(parcel, header, CapabilityInfo.CREATOR);
                }
            } else {
                versionCode = b_2.w(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // Absent ids leave version 0 and a null capabilityInfo; ids other than 2 and 3 go to
        // b_2.B.
        return new CapabilityInfoParcel(versionCode, capabilityInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CapabilityInfoParcel[size];
    }
}
