/*
 * Parcelable value pairing a capability name with a list of Node2 entries, written as ids 2 and 3
 * for CapabilityInfoCreator to read back. f() turns the list into a set on first use and caches it
 * under a lock, so the set never reflects changes made to the list afterwards.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.c_2;

public final class CapabilityInfo extends dc.a_2 implements c_2 {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new CapabilityInfoCreator();

    private final List<Node2> nodes;
    private final String name;
    private final Object lock;
    private Set<nd.o_2> nodeSet;

    public CapabilityInfo(String str, List<Node2> list) {
        this.lock = new Object();
        this.name = str;
        this.nodes = list;
        this.nodeSet = null;
        com.google.android.gms.common.internal.s_2.j(str);
        com.google.android.gms.common.internal.s_2.j(this.nodes);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (CapabilityInfo.class != object.getClass()) {
            return false;
        }
        CapabilityInfo capabilityInfo = (CapabilityInfo)object;
        // Both fields are compared null-safely, so two instances with null names and equal lists
        // are equal.
        if (this.name != null ? !this.name.equals(capabilityInfo.name) : capabilityInfo.name != null) {
            return false;
        }
        if (this.nodes != null ? !this.nodes.equals(capabilityInfo.nodes) : capabilityInfo.nodes != null) {
            return false;
        }
        return true;
    }

    @Override
    public final Set<nd.o_2> f() {
        synchronized (this.lock) {
            if (this.nodeSet == null) {
                // Node2 equality uses only the node id, so list entries sharing an id collapse
                // into one set element.
                this.nodeSet = new HashSet<>(this.nodes);
            }
            return this.nodeSet;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String string = this.name;
        // Example: a null name and an empty list give (0 + 31) * 31 + 1 = 962, since an empty list
        // hashes to 1.
        int nameHash = (string == null ? 0 : string.hashCode()) + 31;
        List<Node2> list = this.nodes;
        return nameHash * 31 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String string = this.name;
        String nodesText = String.valueOf(this.nodes);
        int nameLength = String.valueOf(string).length();
        int nodesLength = nodesText.length();
        // The 18 spare characters cover the fixed text: 15 for "CapabilityInfo{", 2 for the comma
        // and space, and 1 for the closing brace.
        return new StringBuilder(nameLength + 18 + nodesLength).append("CapabilityInfo{").append(string).append(", ").append(nodesText).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = dc.c_2.a(parcel);
        dc.c_2.u(parcel, 2, this.name, false);
        dc.c_2.y(parcel, 3, this.nodes, false);
        dc.c_2.b(parcel, start);
    }
}
