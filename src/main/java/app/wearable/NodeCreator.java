/*
 * Rebuilds a Node2 by reading tagged fields until the end offset from b_2.C, matching
 * Node2.writeToParcel: id 2 is the node id, 3 the display name, 4 the hop count and 5 the nearby
 * flag.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.b_2;

public final class NodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.C(parcel);
        String string = null;
        String string2 = null;
        int hops = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int fieldId = b_2.m(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            b_2.B(parcel, header);
                        } else {
                            z = b_2.n(parcel, header);
                        }
                    } else {
                        hops = b_2.w(parcel, header);
                    }
                } else {
                    string2 = b_2.g(parcel, header);
                }
            } else {
                string = b_2.g(parcel, header);
            }
        }
        b_2.l(parcel, end);
        // Missing fields stay null, 0 or false; without id 2 the node's hashCode throws
        // NullPointerException. Other ids go to b_2.B.
        return new Node2(string, string2, hops, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Node2[size];
    }
}
