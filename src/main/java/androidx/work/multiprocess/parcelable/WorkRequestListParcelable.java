/*
 * Carries a list of WorkRequest objects across a Parcel. Each request is wrapped in a
 * WorkRequestParcelable and the wrappers are written as a single parcelable array. Reading through
 * CREATOR does the reverse, unwrapping each entry in order, and getWorkRequests hands back the
 * resulting list.
 */
package androidx.work.multiprocess.parcelable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import b2.WorkRequest;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("BanParcelableUsage")
public class WorkRequestListParcelable implements Parcelable {

    public static final Creator<WorkRequestListParcelable> CREATOR =
            new Creator<WorkRequestListParcelable>() {
                @Override
                public WorkRequestListParcelable createFromParcel(Parcel in) {
                    return new WorkRequestListParcelable(in);
                }

                @Override
                public WorkRequestListParcelable[] newArray(int size) {
                    return new WorkRequestListParcelable[size];
                }
    };

    private final List<WorkRequest> workRequests;


    public WorkRequestListParcelable(List<WorkRequest> workRequests) {
        this.workRequests = workRequests;
    }

    public List<WorkRequest> getWorkRequests() {
        return workRequests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each request is wrapped rather than written field by field here; WorkRequestParcelable
        // decides the layout of every element in the parcel.
        WorkRequestParcelable[] parcelables = new WorkRequestParcelable[workRequests.size()];
        for (int i = 0; i < workRequests.size(); ++i) {
            parcelables[i] = new WorkRequestParcelable(workRequests.get(i));
        }
        dest.writeParcelableArray(parcelables, flags);
    }

    protected WorkRequestListParcelable(Parcel in) {
        // Entries are resolved with this class's loader and then cast to WorkRequestParcelable, so
        // the array must hold only that type.
        Parcelable[] parcelables = in.readParcelableArray(getClass().getClassLoader());
        workRequests = new ArrayList<>(parcelables.length);
        for (Parcelable parcelable : parcelables) {
            WorkRequestParcelable workRequestParcelable = (WorkRequestParcelable) parcelable;
            workRequests.add(workRequestParcelable.getWorkRequest());
        }
    }
}
