/*
 * Rebuilds an EventListParcelable from a parcel, taking field 2 as the version int and field 3 as
 * an ArrayList of NodeParcelable built through NodeParcelable.CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

import java.util.ArrayList;

public final class EventListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        int i = 0;
        // Stays null, not empty, if field 3 is absent; a repeated field 3 replaces the earlier
        // list rather than appending to it.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                i = SafeParcelReader.w(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.B(parcel, header);
            } else {
                arrayList = SafeParcelReader.k(parcel, header, NodeParcelable.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new EventListParcelable(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventListParcelable[i];
    }
}
