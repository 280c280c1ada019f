/*
 * Parcelable node record with an id, display name, hop count and nearby flag, written as ids 2 to
 * 5 and read back by NodeCreator. Identity rests on the id alone, since equals and hashCode ignore
 * the other fields, so CapabilityInfo's node set keeps one entry per id.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.c_2;

public final class Node2 extends dc.a_2 implements nd.o_2 {
    public static final Parcelable.Creator<Node2> CREATOR = new NodeCreator();

    private final String nodeId;
    private final String displayName;
    private final int hops;
    private final boolean nearby;

    public Node2(String str, String str2, int hops, boolean z) {
        this.nodeId = str;
        this.displayName = str2;
        this.hops = hops;
        this.nearby = z;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Node2) {
            // The other node's id is dereferenced, so a null id there throws NullPointerException,
            // as hashCode does for this node's own id.
            return ((Node2)object).nodeId.equals(this.nodeId);
        }
        return false;
    }

    @Override
    public final String getId() {
        return this.nodeId;
    }

    @Override
    public final int hashCode() {
        return this.nodeId.hashCode();
    }

    @Override
    public final boolean i1() {
        return this.nearby;
    }

    @Override
    public final String r() {
        return this.displayName;
    }

    @Override
    public final String toString() {
        String name = this.displayName;
        String str = this.nodeId;
        int hopCount = this.hops;
        boolean z = this.nearby;
        int nameLength = String.valueOf(name).length();
        int idLength = String.valueOf(str).length();
        // The extra 45 covers 29 fixed characters plus 16 for the hop count and flag, enough for
        // "-2147483648" and "false".
        return new StringBuilder(nameLength + 45 + idLength).append("Node{").append(name).append(", id=").append(str).append(", hops=").append(hopCount).append(", isNearby=").append(z).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c_2.a(parcel);
        c_2.u(parcel, 2, this.nodeId, false);
        c_2.u(parcel, 3, this.displayName, false);
        c_2.m(parcel, 4, this.hops);
        c_2.c(parcel, 5, this.nearby);
        c_2.b(parcel, start);
    }
}
