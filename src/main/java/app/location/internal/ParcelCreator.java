/*
 * Rebuilds a ClientIdentity from a parcel. It reads fields one at a time until the end position
 * from C is reached. Each header's field number, taken with m, picks the variable to fill. Fields
 * that never appear keep their defaults.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelCreator implements
        Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop, and the same value goes to l after the loop.
        int end = dc.b_2.C(parcel);
        // Default when field 8 is absent: the shared empty list, not null.
        List workSources = ImmutableList.of();
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        ClientIdentity clientIdentity = null;
        while (parcel.dataPosition() < end) {
            int header = dc.b_2.u(parcel);
            // Fields 1, 2 and 5 are read with w, fields 3, 4 and 6 with g, field 7 with f, and
            // field 8 with k. Unknown numbers go to B.
            switch (dc.b_2.m(header)) {
                case 1:
                    firstInt = dc.b_2.w(parcel, header);
                    break;
                case 2:
                    secondInt = dc.b_2.w(parcel, header);
                    break;
                case 3:
                    firstString = dc.b_2.g(parcel, header);
                    break;
                case 4:
                    secondString = dc.b_2.g(parcel, header);
                    break;
                case 5:
                    thirdInt = dc.b_2.w(parcel, header);
                    break;
                case 6:
                    thirdString = dc.b_2.g(parcel, header);
                    break;
                case 7:
                    clientIdentity = dc.b_2.f(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    workSources =
                            dc.b_2.k(parcel, header, zb.d_2.CREATOR);
                    break;
                default:
                    dc.b_2.B(parcel, header);
                    break;
            }
        }
        // Argument order differs from field numbers: field 6 comes before field 5. A parcel
        // holding only fields 1 and 3 yields ClientIdentity(firstInt, 0, firstString, null, null,
        // 0, empty list, null).
        dc.b_2.l(parcel, end);
        return new ClientIdentity(firstInt, secondInt, firstString, secondString, thirdString, thirdInt,
                workSources, clientIdentity);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a ClientIdentity array of the requested size, with every slot null, as
        // Parcelable.Creator requires.
        return new ClientIdentity[size];
    }
}
