/*
 * Rebuilds a CapabilityInfo from a parcel, reading tagged fields until the end offset from b_2.C;
 * id 2 gives the name and id 3 a list built with Node2.CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.b_2;

import java.util.ArrayList;

public final class CapabilityInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        String string = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    b_2.B(parcel, header);
                } else {
                    arrayList = b_2.k(parcel, header, Node2.CREATOR);
                }
            } else {
                string = b_2.g(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // An absent field stays null and is passed straight to the constructor; ids other than 2
        // and 3 are handed to b_2.B.
        return new CapabilityInfo(string, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CapabilityInfo[size];
    }
}
