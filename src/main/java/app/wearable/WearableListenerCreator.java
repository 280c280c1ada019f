/*
 * Rebuilds a WearableListenerParcelable from a parcel: field 2 is a binder, field 3 an
 * IntentFilter array built through IntentFilter.CREATOR, fields 4 and 5 strings, and other ids go
 * to SafeParcelReader.B. The parcelable's constructor turns the binder into a listener.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import dc.SafeParcelReader;

public final class WearableListenerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        IntentFilter[] intentFilterArr = null;
        // str holds field 4 and str2 field 5; the constructor takes them as name then path,
        // matching the ids writeToParcel uses.
        String str = null;
        String str2 = null;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 2) {
                iBinder = SafeParcelReader.v(parcel, header);
            } else if (fieldId == 3) {
                intentFilterArr = SafeParcelReader.j(parcel, header, IntentFilter.CREATOR);
            } else if (fieldId == 4) {
                str = SafeParcelReader.g(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.B(parcel, header);
            } else {
                str2 = SafeParcelReader.g(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new WearableListenerParcelable(iBinder, intentFilterArr, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WearableListenerParcelable[i];
    }
}
