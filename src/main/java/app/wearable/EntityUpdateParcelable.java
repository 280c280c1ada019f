/*
 * Value object made of an entity byte, an attribute byte and a String, with field-by-field
 * equality and hashing, a readable toString, and a parcel form of fields 2, 3 and 4 that
 * EntityUpdateParcelableCreator reads back.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class EntityUpdateParcelable extends AbstractSafeParcelable implements nd.u_2 {
    public static final Parcelable.Creator<EntityUpdateParcelable> CREATOR = new EntityUpdateParcelableCreator();
    private final byte entityId;
    private final byte attributeId;
    private final String value;

    public EntityUpdateParcelable(byte b, byte b2, String str) {
        this.entityId = b;
        this.attributeId = b2;
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EntityUpdateParcelable amsEntityUpdateParcelable = (EntityUpdateParcelable) obj;
        if (this.entityId != amsEntityUpdateParcelable.entityId) {
            return false;
        }
        if (this.attributeId != amsEntityUpdateParcelable.attributeId) {
            return false;
        }
        // Equal only to an object of exactly this class with the same two bytes and an equal value
        // string; the cheap byte checks run before the string comparison.
        return this.value.equals(amsEntityUpdateParcelable.value);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31: entityId 1, attributeId 2 and value "a" (hash
        // 97) give ((1+31)*31+2)*31+97 = 30911; bytes are signed, so an entityId of -1 starts the
        // sum at 30.
        return ((this.entityId + 31) * 31 + this.attributeId) * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        byte b = this.entityId;
        byte b2 = this.attributeId;
        String str = this.value;
        // The capacity is only a starting size; output looks like AmsEntityUpdateParcelable{,
        // mEntityId=1, mAttributeId=2, mValue='a'}.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 73);
        sb.append("AmsEntityUpdateParcelable{, mEntityId=");
        sb.append(b);
        sb.append(", mAttributeId=");
        sb.append(b2);
        sb.append(", mValue='");
        sb.append(str);
        sb.append("'}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.f(parcel, 2, this.entityId);
        SafeParcelWriter.f(parcel, 3, this.attributeId);
        SafeParcelWriter.u(parcel, 4, this.value, false);
        SafeParcelWriter.b(parcel, start);
    }
}
