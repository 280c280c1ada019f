/*
 * Holds a type, flags and a byte array and writes them to a Parcel as fields 1, 2 and 3, which
 * DataParcelableCreator reads back.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class DataParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataParcelable> CREATOR = new DataParcelableCreator();
    public final byte[] data;
    public final int flags;
    public final int type;

    /**
     * Argument order is type, flags, data; the creator relies on it when it passes field 1 first.
     */
    public DataParcelable(int type, int flags, byte[] data) {
        this.type = type;
        this.flags = flags;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 1, this.type);
        SafeParcelWriter.m(parcel, 2, this.flags);
        SafeParcelWriter.g(parcel, 3, this.data, false);
        SafeParcelWriter.b(parcel, start);
    }
}
