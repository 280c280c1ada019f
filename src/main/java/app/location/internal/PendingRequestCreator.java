/*
 * Rebuilds a PendingRequest from a safe-parcelable parcel. It reads one field at a time until the
 * position bound taken at the start, and matches field numbers 1 to 6 to the values
 * PendingRequest.writeToParcel stores under them. The collected values then go to the
 * PendingRequest constructor.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class PendingRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginPos = SafeParcelReader.C(parcel);
        // Fields missing from the parcel keep these defaults: 0 for the session type and null for
        // everything else.
        int sessionType = 0;
        IBinder callbackBinder = null;
        IBinder listenerBinder = null;
        PendingIntent pendingIntent = null;
        String tag = null;
        String packageTag = null;
        // Despite its name, beginPos serves as the end bound: reading stops once the parcel
        // position reaches it.
        while (parcel.dataPosition() < beginPos) {
            int index = SafeParcelReader.u(parcel);
            switch (SafeParcelReader.m(index)) {
                case 1:
                    sessionType = SafeParcelReader.w(parcel, index);
                    break;
                case 2:
                    callbackBinder = SafeParcelReader.v(parcel, index);
                    break;
                case 3:
                    listenerBinder = SafeParcelReader.v(parcel, index);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.f(parcel, index, PendingIntent.CREATOR);
                    break;
                case 5:
                    tag = SafeParcelReader.g(parcel, index);
                    break;
                case 6:
                    packageTag = SafeParcelReader.g(parcel, index);
                    break;
                default:
                    // Field numbers other than 1 to 6 go to B instead of being assigned, so they
                    // leave all six values unchanged.
                    SafeParcelReader.B(parcel, index);
                    break;
            }
        }
        SafeParcelReader.l(parcel, beginPos);
        // The constructor drops the tag on API level 30 and above, so a tag read here can still
        // end up null.
        return new PendingRequest(sessionType, callbackBinder, listenerBinder, pendingIntent, tag, packageTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingRequest[size];
    }
}
