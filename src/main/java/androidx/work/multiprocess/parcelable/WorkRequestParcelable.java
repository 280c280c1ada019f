/*
 * Flattens a WorkRequest into a Parcel as its string id, its tags and its WorkSpec fields, then
 * rebuilds an equivalent request from them. The Parcel constructor reads values in exactly the
 * sequence writeToParcel writes them, so adding or reordering a field means changing both methods
 * together. Enum-like fields pass through WorkTypeConverters as ints and booleans through
 * ParcelUtils. The rebuilt request is a WorkRequestHolder made from the parsed UUID, the WorkSpec
 * and the tag set.
 */
package androidx.work.multiprocess.parcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.impl.WorkRequestHolder;
import androidx.work.impl.model.WorkSpec;

import b2.WorkRequest;

import g2.WorkTypeConverters;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

@SuppressLint("BanParcelableUsage")
public class WorkRequestParcelable implements Parcelable {

    private final WorkRequest workRequest;

    public WorkRequestParcelable(WorkRequest workRequest) {
        this.workRequest = workRequest;
    }

    public WorkRequest getWorkRequest() {
        return workRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workRequest.getStringId());
        // Tags are copied into a list because the Parcel writes lists; on the reading side they go
        // back into a HashSet, so their order is not kept.
        dest.writeStringList(new ArrayList<>(workRequest.getTags()));
        WorkSpec workSpec = workRequest.getWorkSpec();
        dest.writeString(workSpec.workerClassName);
        dest.writeString(workSpec.inputMergerClassName);
        dest.writeInt(WorkTypeConverters.stateToInt(workSpec.state));
        // Input and output data are written inline through DataParcelable with no class header, so
        // the reader constructs DataParcelable from the Parcel directly instead of calling
        // readParcelable.
        new DataParcelable(workSpec.input).writeToParcel(dest, flags);
        new DataParcelable(workSpec.output).writeToParcel(dest, flags);
        dest.writeLong(workSpec.initialDelay);
        dest.writeLong(workSpec.intervalDuration);
        dest.writeLong(workSpec.flexDuration);
        dest.writeInt(workSpec.runAttemptCount);
        // Constraints go through writeParcelable, which records the class, so the reader must use
        // readParcelable with a class loader to get them back.
        dest.writeParcelable(new ConstraintsParcelable(workSpec.constraints), flags);
        dest.writeInt(WorkTypeConverters.backoffPolicyToInt(workSpec.backoffPolicy));
        dest.writeLong(workSpec.backoffDelayDuration);
        dest.writeLong(workSpec.minimumRetentionDuration);
        dest.writeLong(workSpec.scheduleRequestedAt);
        ParcelUtils.writeBooleanValue(dest, workSpec.expedited);
        dest.writeInt(WorkTypeConverters.outOfQuotaPolicyToInt(workSpec.outOfQuotaPolicy));
    }

    protected WorkRequestParcelable(Parcel in) {
        String id = in.readString();
        Set<String> tags = new HashSet<>(in.createStringArrayList());

        final String workerClassName = in.readString();
        // The WorkSpec is created from the id and the worker class name first; every other field
        // read below is then set on it.
        WorkSpec workSpec = new WorkSpec(id, workerClassName);
        workSpec.inputMergerClassName = in.readString();
        workSpec.state = WorkTypeConverters.intToState(in.readInt());
        workSpec.input = new DataParcelable(in).getData();
        workSpec.output = new DataParcelable(in).getData();
        workSpec.initialDelay = in.readLong();
        workSpec.intervalDuration = in.readLong();
        workSpec.flexDuration = in.readLong();
        workSpec.runAttemptCount = in.readInt();
        ConstraintsParcelable constraintsParcelable = in.readParcelable(getClass().getClassLoader());
        workSpec.constraints = constraintsParcelable.getConstraints();
        workSpec.backoffPolicy = WorkTypeConverters.intToBackoffPolicy(in.readInt());
        workSpec.backoffDelayDuration = in.readLong();
        workSpec.minimumRetentionDuration = in.readLong();
        workSpec.scheduleRequestedAt = in.readLong();
        workSpec.expedited = ParcelUtils.readBooleanValue(in);
        workSpec.outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(in.readInt());
        workRequest = new WorkRequestHolder(UUID.fromString(id), workSpec, tags);
    }

    public static final Creator<WorkRequestParcelable> CREATOR = new Creator<WorkRequestParcelable>() {
        @Override
        public WorkRequestParcelable createFromParcel(Parcel in) {
            return new WorkRequestParcelable(in);
        }

        @Override
        public WorkRequestParcelable[] newArray(int size) {
            return new WorkRequestParcelable[size];
        }
    };
}
