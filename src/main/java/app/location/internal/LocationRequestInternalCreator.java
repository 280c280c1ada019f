/*
 * Rebuilds a LocationRequestCompat from a parcel written as numbered fields. The loop reads each
 * field header, switches on its field number to fill one local, and stops at the end position
 * obtained at the start. Fields that never appear keep their defaults of null, false or
 * Long.MAX_VALUE, and all nine values go to the constructor in its own order.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        LocationRequest locationRequest = null;
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        long j = Long.MAX_VALUE;
        int validateObjectHeader = dc.b_2.C(parcel);
        // Field order in the parcel does not matter, since each case just overwrites its local. If
        // a field number repeats, the last value wins.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = dc.b_2.u(parcel);
            switch (dc.b_2.m(readHeader)) {
                case 1:
                    locationRequest = dc.b_2.f(parcel, readHeader, LocationRequest.CREATOR);
                    break;
                case 5:
                    arrayList = dc.b_2.k(parcel, readHeader, com.google.android.gms.common.internal.e_2.CREATOR);
                    break;
                case 8:
                    z = dc.b_2.n(parcel, readHeader);
                    break;
                case 9:
                    z2 = dc.b_2.n(parcel, readHeader);
                    break;
                case 10:
                    str = dc.b_2.g(parcel, readHeader);
                    break;
                case 11:
                    z3 = dc.b_2.n(parcel, readHeader);
                    break;
                case 12:
                    z4 = dc.b_2.n(parcel, readHeader);
                    break;
                case 13:
                    str2 = dc.b_2.g(parcel, readHeader);
                    break;
                case 14:
                    j = dc.b_2.y(parcel, readHeader);
                    break;
                // Numbers with no case here, such as 2, 3, 4, 6 and 7, are handed to B with their
                // header instead of being read into a local.
                default:
                    dc.b_2.B(parcel, readHeader);
                    break;
            }
        }
        dc.b_2.l(parcel, validateObjectHeader);
        // The argument order differs from the field numbers. The string from field 10 comes after
        // the booleans from fields 8 and 9 and before those from fields 11 and 12.
        return new LocationRequestCompat(locationRequest, arrayList, z, z2, str, z3, z4, str2, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocationRequestCompat[i];
    }
}
