/*
 * Carries a version int and an array of ConnectionConfiguration across a Parcel, written here as
 * fields 2 and 3 and read back by ConnectionConfigsCreator.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class ConnectionConfigsParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionConfigsParcelable> CREATOR = new ConnectionConfigsCreator();
    public final ConnectionConfiguration[] configurations;
    public final int version;

    public ConnectionConfigsParcelable(int i, ConnectionConfiguration[] connectionConfigurationArr) {
        this.version = i;
        this.configurations = connectionConfigurationArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Every field write sits between a and b, and b gets back the start value a returned; the
        // field ids must match the ones the creator reads.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 2, this.version);
        SafeParcelWriter.x(parcel, 3, this.configurations, i, false);
        SafeParcelWriter.b(parcel, start);
    }
}
