/*
 * Carries a list of WorkInfo objects across a Parcel. Each element is wrapped in a
 * WorkInfoParcelable and the wrappers are written as one parcelable array. The Parcel constructor,
 * reached through CREATOR, reverses this: it reads the array, casts each entry back and unwraps
 * it, so the list keeps its element order.
 */
package androidx.work.multiprocess.parcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import b2.WorkInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("BanParcelableUsage")
public class WorkInfoListParcelable implements Parcelable {

    public static final Creator<WorkInfoListParcelable> CREATOR = new Creator<WorkInfoListParcelable>() {
        @Override
        public WorkInfoListParcelable createFromParcel(Parcel in) {
            return new WorkInfoListParcelable(in);
        }

        @Override
        public WorkInfoListParcelable[] newArray(int size) {
            return new WorkInfoListParcelable[size];
        }
    };

    private final List<WorkInfo> workInfos;

    public WorkInfoListParcelable(List<WorkInfo> workInfos) {
        this.workInfos = workInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array is sized from the list and filled by index, so element i of the list becomes
        // entry i of the parcel.
        WorkInfoParcelable[] parcelables = new WorkInfoParcelable[workInfos.size()];
        for (int i = 0; i < workInfos.size(); ++i) {
            parcelables[i] = new WorkInfoParcelable(workInfos.get(i));
        }
        dest.writeParcelableArray(parcelables, flags);
    }

    protected WorkInfoListParcelable(Parcel in) {
        // Entries are resolved with this class's loader, and each must be a WorkInfoParcelable or
        // the cast below throws ClassCastException.
        Parcelable[] parcelables = in.readParcelableArray(getClass().getClassLoader());
        workInfos = new ArrayList<>(parcelables.length);
        for (Parcelable parcelable : parcelables) {
            WorkInfoParcelable workInfoParcelable = (WorkInfoParcelable) parcelable;
            workInfos.add(workInfoParcelable.getWorkInfo());
        }
    }
}
