/*
 * Captures six values from a WorkerParameters so they can be sent through a Parcel: the id, input
 * data, tags, runtime extras, run attempt count and generation. The Parcel constructor restores
 * them into fields, and no other part of WorkerParameters is carried. Writing and reading follow
 * the same fixed order, so both methods must change together.
 */
package androidx.work.multiprocess.parcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

@SuppressLint("BanParcelableUsage")
public class WorkerParametersParcelable implements Parcelable {

    private final UUID id;
    private final Data inputData;
    private final Set<String> tags;
    private final WorkerParameters.RuntimeExtras runtimeExtras;
    private final int runAttemptCount;
    private final int generation;

    public WorkerParametersParcelable(WorkerParameters workerParams) {
        this.id = workerParams.getId();
        this.inputData = workerParams.getInputData();
        this.tags = workerParams.getTags();
        this.runtimeExtras = workerParams.getRuntimeExtras();
        this.runAttemptCount = workerParams.getRunAttemptCount();
        this.generation = workerParams.getGeneration();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id.toString());
        // Data and runtime extras are written inline through their own wrappers, so the reader
        // builds those wrappers straight from the Parcel rather than calling readParcelable.
        new DataParcelable(inputData).writeToParcel(dest, flags);
        dest.writeStringList(new ArrayList<>(tags));
        new RuntimeExtrasParcelable(runtimeExtras).writeToParcel(dest, flags);
        dest.writeInt(runAttemptCount);
        dest.writeInt(generation);
    }

    public WorkerParametersParcelable(Parcel in) {
        // The id travels in its string form and is parsed back with UUID.fromString.
        this.id = UUID.fromString(in.readString());
        this.inputData = new DataParcelable(in).getData();
        // Tags are written as a list and rebuilt into a HashSet, so any order they had is lost.
        this.tags = new HashSet<>(in.createStringArrayList());
        this.runtimeExtras = new RuntimeExtrasParcelable(in).getRuntimeExtras();
        this.runAttemptCount = in.readInt();
        this.generation = in.readInt();
    }

    public static final Creator<WorkerParametersParcelable> CREATOR =
            new Creator<WorkerParametersParcelable>() {
                @Override
                public WorkerParametersParcelable createFromParcel(Parcel in) {
                    return new WorkerParametersParcelable(in);
                }

                @Override
                public WorkerParametersParcelable[] newArray(int size) {
                    return new WorkerParametersParcelable[size];
                }
            };
}
