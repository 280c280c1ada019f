/*
 * Holds the identity of a client as a fixed set of values: uid, pid, package name, attribution
 * tag, instance id, session id, work chains and an optional parent identity. It writes these as a
 * safe-parcelable under field numbers 1 to 8. Equality compares all eight values, and the parent
 * is compared through its own equals. The hash uses only uid, package name, attribution tag and
 * instance id, all of which equals also checks, so equal objects always hash alike. toString gives
 * a short "uid/package[tag]/hex" form for logs.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

/** The identity of a client. */
public final class ClientIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();

    private final int uid;
    private final int pid;
    private final String packageName;
    private final String attributionTag;
    private final String instanceId;
    private final int sessionId;
    private final List workChains;
    private final ClientIdentity parent;

    static {
        Process.myUid();
        Process.myPid();
    }

    /**
     * @param uid The user id of the client.
     * @param pid The process id of the client.
     * @param packageName The package name of the client.
     * @param attributionTag The attribution tag of the client.
     * @param instanceId The instance id of the client.
     * @param sessionId The session id of the client.
     * @param workChains The work chains of the client.
     * @param parent The parent identity.
     */
    ClientIdentity(
            int uid,
            int pid,
            String packageName,
            String attributionTag,
            String instanceId,
            int sessionId,
            List workChains,
            ClientIdentity parent) {
        this.uid = uid;
        this.pid = pid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.instanceId = instanceId;
        this.sessionId = sessionId;
        this.workChains = ImmutableLists.copyOf(workChains);
        this.parent = parent;
    }

    @Override
    public final boolean equals(Object other) {
        // A null argument or any other type fails this instanceof check, so the result is false
        // without a cast.
        if (!(other instanceof ClientIdentity)) {
            return false;
        } else {
            ClientIdentity otherIdentity = (ClientIdentity) other;
            // packageName is dereferenced directly, so it is assumed non-null here. The nullable
            // tag, instance id and parent go through ObjectsUtil.equal.
            return this.uid == otherIdentity.uid
                    && this.pid == otherIdentity.pid
                    && this.sessionId == otherIdentity.sessionId
                    && this.packageName.equals(otherIdentity.packageName)
                    && ObjectsUtil.equal(this.attributionTag, otherIdentity.attributionTag)
                    && ObjectsUtil.equal(this.instanceId, otherIdentity.instanceId)
                    && ObjectsUtil.equal(this.parent, otherIdentity.parent)
                    && this.workChains.equals(otherIdentity.workChains);
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a missing attribution tag or instance id still
        // hashes. The uid is boxed into the array.
        return Arrays.hashCode(new Object[] {this.uid, this.packageName, this.attributionTag, this.instanceId});
    }

    @Override
    public final String toString() {
        // This is only an initial capacity for the builder. For example, package "com.example" (11
        // chars) with no tag gives 29. The builder grows if the text turns out longer.
        int size = 18 + this.packageName.length();
        String string = this.attributionTag;
        if (string != null) size += string.length();
        StringBuilder stringBuilder = new StringBuilder(size);
        stringBuilder.append(this.uid);
        stringBuilder.append("/");
        stringBuilder.append(this.packageName);
        if (this.attributionTag != null) {
            stringBuilder.append("[");
            // A tag that begins with the package name has that prefix cut off. For example, uid
            // 1000, package "a.b" and tag "a.b.x" print as "1000/a.b[.x]".
            if (this.attributionTag.startsWith(this.packageName)) {
                string = this.attributionTag;
                stringBuilder.append(string, this.packageName.length(), string.length());
            } else {
                stringBuilder.append(this.attributionTag);
            }
            stringBuilder.append("]");
        }
        if (this.instanceId != null) {
            stringBuilder.append("/");
            // The instance id is never printed as it is. Only the hex form of its String hashCode
            // is appended.
            stringBuilder.append(Integer.toHexString(this.instanceId.hashCode()));
        }
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each value is written under a field number rather than by position. sessionId is field 5
        // and instanceId is field 6, which is not their declaration order, so a reader must use
        // these same numbers.
        int beginPos = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 1, this.uid);
        SafeParcelWriter.m(parcel, 2, this.pid);
        SafeParcelWriter.u(parcel, 3, this.packageName, false);
        SafeParcelWriter.u(parcel, 4, this.attributionTag, false);
        SafeParcelWriter.m(parcel, 5, this.sessionId);
        SafeParcelWriter.u(parcel, 6, this.instanceId, false);
        SafeParcelWriter.t(parcel, 7, this.parent, flags, false);
        SafeParcelWriter.y(parcel, 8, this.workChains, false);
        SafeParcelWriter.b(parcel, beginPos);
    }
}
