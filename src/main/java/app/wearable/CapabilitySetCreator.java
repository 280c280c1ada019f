/*
 * Rebuilds a d0_2 from a parcel: id 2 is read as an int status code and id 3 as a list of
 * CapabilityInfo, then both go to the d0_2 constructor.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.b_2;

import java.util.ArrayList;

public final class CapabilitySetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        int statusCode = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    b_2.B(parcel, header);
                } else {
                    arrayList = b_2.k(parcel, header, CapabilityInfo.CREATOR);
                }
            } else {
                statusCode = b_2.w(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // NodeListCallback turns the code into a Status and treats a list left null as an empty
        // map.
        return new d0_2(statusCode, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d0_2[size];
    }
}
