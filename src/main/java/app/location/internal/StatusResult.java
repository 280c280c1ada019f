/*
 * Result object holding a single Status. It can be parcelled as field 1, and StatusResultCreator
 * reads it back. DEFAULT_INSTANCE wraps Status.l.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResult extends dc.a_2 implements Result {
    public StatusResult(Status stat) {
        this.status = stat;
    }

    private final Status status;

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is written between the start value from a and the closing call to b, so the
        // status must go in between those two calls.
        int start = dc.c_2.a(parcel);
        dc.c_2.t(parcel, 1, status, flags, false);
        dc.c_2.b(parcel, start);
    }

    public static final Parcelable.Creator<StatusResult> CREATOR =
            new StatusResultCreator();

    public static final StatusResult DEFAULT_INSTANCE = new StatusResult(Status.l);
}
