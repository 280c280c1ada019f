/*
 * Writes a WorkQuery into a Parcel and rebuilds it on the other side in a fixed order: the id
 * count and the ids as strings, then tags, then unique work names, then the state count and the
 * states as ints. A Parcel carries no field names, so the Parcel constructor must read in exactly
 * the order writeToParcel writes, and any change to one side needs the same change to the other.
 */
package androidx.work.multiprocess.parcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkInfo;
import androidx.work.WorkQuery;

import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@SuppressLint("BanParcelableUsage")
public class WorkQueryParcelable implements Parcelable {
    private final WorkQuery workQuery;

    protected WorkQueryParcelable(Parcel in) {
        List<UUID> ids = Collections.emptyList();
        int count = in.readInt();
        // A count of zero or less keeps the empty list and reads no strings; a count of 3 reads
        // the next three strings and parses each with UUID.fromString.
        if (count > 0) {
            ids = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                ids.add(UUID.fromString(in.readString()));
            }
        }
        List<String> tags = in.createStringArrayList();
        List<String> uniqueWorkNames = in.createStringArrayList();
        List<WorkInfo.State> states = Collections.emptyList();
        count = in.readInt();
        if (count > 0) {
            states = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                // States travel as ints and are mapped back with the same converter that encoded
                // them in writeToParcel.
                states.add(WorkTypeConverters.intToState(in.readInt()));
            }
        }
        workQuery = WorkQuery.Builder.fromIds(ids)
                .addTags(tags)
                .addUniqueWorkNames(uniqueWorkNames)
                .addStates(states)
                .build();
    }

    public WorkQuery getWorkQuery() {
        return workQuery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List<UUID> ids = workQuery.getIds();
        // The count is written even when it is zero, so the reader always knows how many id
        // strings follow.
        dest.writeInt(ids.size());
        if (!ids.isEmpty()) {
            for (UUID id : ids) {
                dest.writeString(id.toString());
            }
        }
        dest.writeStringList(workQuery.getTags());
        dest.writeStringList(workQuery.getUniqueWorkNames());
        List<WorkInfo.State> states = workQuery.getStates();
        dest.writeInt(states.size());
        if (!states.isEmpty()) {
            for (WorkInfo.State state : states) {
                dest.writeInt(WorkTypeConverters.stateToInt(state));
            }
        }
    }

    public static final Creator<WorkQueryParcelable> CREATOR = new Creator<WorkQueryParcelable>() {
        @Override
        public WorkQueryParcelable createFromParcel(Parcel in) {
            return new WorkQueryParcelable(in);
        }

        @Override
        public WorkQueryParcelable[] newArray(int size) {
            return new WorkQueryParcelable[size];
        }
    };
}
