/*
 * Holds two ints and writes them to a Parcel as fields 2 and 3, the ids IntPairCreator maps back
 * to first and second.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class IntPairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPairParcelable> CREATOR = new IntPairCreator();
    public final int first;
    public final int second;

    public IntPairParcelable(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Both writes sit between a and b, with b given the start that a returned.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 2, this.first);
        SafeParcelWriter.m(parcel, 3, this.second);
        SafeParcelWriter.b(parcel, start);
    }
}
