/*
 * Parcelable wrapper holding a version code and a Node2 as ids 2 and 3, read by NodeParcelCreator
 * and received by WearableCallbacksStub on code 9.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.c_2;

public final class NodeParcel extends dc.a_2 {
    public static final Parcelable.Creator<NodeParcel> CREATOR = new NodeParcelCreator();

    public final int versionCode;

    public final Node2 node;

    public NodeParcel(int versionCode, Node2 node) {
        this.versionCode = versionCode;
        this.node = node;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startObjectHeader = c_2.a(parcel);
        c_2.m(parcel, 2, this.versionCode);
        // The node is nested with the caller's flags.
        c_2.t(parcel, 3, this.node, flags, false);
        c_2.b(parcel, startObjectHeader);
    }
}
