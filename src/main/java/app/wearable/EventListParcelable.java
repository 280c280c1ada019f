/*
 * Carries a version int and a list of NodeParcelable across a Parcel as fields 2 and 3, the ids
 * EventListCreator reads.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

import java.util.List;

public final class EventListParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventListParcelable> CREATOR = new EventListCreator();
    public final List<NodeParcelable> events;
    public final int version;

    /**
     * The list is stored as passed, so later changes to it show through events.
     */
    public EventListParcelable(int i, List<NodeParcelable> list) {
        this.version = i;
        this.events = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 2, this.version);
        SafeParcelWriter.y(parcel, 3, this.events, false);
        SafeParcelWriter.b(parcel, start);
    }
}
