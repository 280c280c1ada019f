/*
 * Rebuilds a StatusResult from a safe-parcelable parcel. Only field 1, a Status read with
 * Status.CREATOR, is kept, and every other field number is passed to SafeParcelReader.B. If field
 * 1 is absent, the result is built with a null status.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import dc.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginPos = SafeParcelReader.C(parcel);
        Status status = null;
        while (parcel.dataPosition() < beginPos) {
            int index = SafeParcelReader.u(parcel);
            switch (SafeParcelReader.m(index)) {
                case 1:
                    status = SafeParcelReader.f(parcel, index, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.B(parcel, index);
                    break;
            }
        }
        SafeParcelReader.l(parcel, beginPos);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the requested size with every element null, as
        // Parcelable.Creator requires.
        return new StatusResult[size];
    }
}
