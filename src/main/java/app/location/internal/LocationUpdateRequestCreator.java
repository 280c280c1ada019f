/*
 * Reads a LocationUpdateRequest back from a parcel. Each field header's number picks which local
 * to fill, and binders stay raw IBinders. All of them go to the LocationUpdateRequest constructor,
 * which converts the binders into typed callbacks.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        LocationRequestCompat locationRequestCompat = null;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        IBinder iBinder3 = null;
        String str = null;
        // The id defaults to 1, not 0, when field 1 is absent.
        int id = 1;
        int validateObjectHeader = dc.b_2.C(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = dc.b_2.u(parcel);
            switch (dc.b_2.m(readHeader)) {
                case 1:
                    id = dc.b_2.w(parcel, readHeader);
                    break;
                case 2:
                    locationRequestCompat = dc.b_2.f(parcel, readHeader, LocationRequestCompat.CREATOR);
                    break;
                case 3:
                    // Fields 3, 5 and 6 each carry a binder. Which constructor parameter receives
                    // each one depends only on its position in the call below.
                    iBinder = dc.b_2.v(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = dc.b_2.f(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    iBinder2 = dc.b_2.v(parcel, readHeader);
                    break;
                case 6:
                    iBinder3 = dc.b_2.v(parcel, readHeader);
                    break;
                case 8:
                    str = dc.b_2.g(parcel, readHeader);
                    break;
                // Field 7 and any other unlisted number fall through to here.
                default:
                    dc.b_2.B(parcel, readHeader);
                    break;
            }
        }
        dc.b_2.l(parcel, validateObjectHeader);
        // Missing fields arrive as null, and the constructor keeps them as null callbacks.
        return new LocationUpdateRequest(id, locationRequestCompat, iBinder, iBinder2, pendingIntent, iBinder3, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LocationUpdateRequest[i];
    }
}
