/*
 * Wraps one int and writes it to a Parcel as field 2, the only id IntValueCreator stores.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class IntValueParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntValueParcelable> CREATOR = new IntValueCreator();
    public final int value;

    public IntValueParcelable(int i) {
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write of field 2 must sit between a and the closing b call.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 2, this.value);
        SafeParcelWriter.b(parcel, start);
    }
}
