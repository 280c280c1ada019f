/*
 * Reads a NodeParcel by scanning tagged fields up to the end offset from b_2.C: id 2 is the
 * version code, id 3 a Node2 built with its CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.b_2;

public final class NodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        int versionCode = 0;
        Node2 node = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    b_2.B(parcel, header);
                } else {
                    node = b_2.f(parcel, header, Node2.CREATOR);
                }
            } else {
                versionCode = b_2.w(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // Absent ids leave version 0 or a null node; other ids go to b_2.B.
        return new NodeParcel(versionCode, node);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NodeParcel[size];
    }
}
