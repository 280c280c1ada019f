/*
 * Parcelable wrapper holding a version code and a CapabilityInfo, written as ids 2 and 3;
 * CapabilityInfoParcelCreator reads it back and WearableCallbacksStub receives it on code 22.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.c_2;

public final class CapabilityInfoParcel extends dc.a_2 {
    public static final Parcelable.Creator<CapabilityInfoParcel> CREATOR = new CapabilityInfoParcelCreator();

    public final int versionCode;

    public final CapabilityInfo capabilityInfo;

    public CapabilityInfoParcel(int versionCode, CapabilityInfo capabilityInfo) {
        this.versionCode = versionCode;
        this.capabilityInfo = capabilityInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int startObjectHeader = c_2.a(parcel);
        c_2.m(parcel, 2, this.versionCode);
        // The caller's flags reach the nested CapabilityInfo write unchanged.
        c_2.t(parcel, 3, this.capabilityInfo, n, false);
        c_2.b(parcel, startObjectHeader);
    }
}
