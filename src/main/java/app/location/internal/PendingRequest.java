package app.location.internal;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

/** Represents a pending request. */
public final class PendingRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingRequest> CREATOR = new PendingRequestCreator();

    private final int sessionType;
    private final IBinder callbackBinder;
    private final IBinder listenerBinder;
    private final PendingIntent pendingIntent;
    private final String tag;
    private final String packageTag;

    PendingRequest(
            int sessionType,
            IBinder callbackBinder,
            IBinder listenerBinder,
            PendingIntent pendingIntent,
            String tag,
            String packageTag) {
        this.sessionType = sessionType;
        this.callbackBinder = callbackBinder;
        this.listenerBinder = listenerBinder;
        this.pendingIntent = pendingIntent;
        // The tag is dropped from API level 30 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) tag = null;
        this.tag = tag;
        this.packageTag = packageTag;
    }

    /**
     * Creates a {@link PendingRequest} for a callback.
     *
     * @param callback The callback or null.
     * @param executor The listener, sent as a binder.
     * @param tag Not used.
     * @param packageTag The calling package's attribution tag.
     */
    public static PendingRequest of(
            final IInterface callback, final dd.k0_2 executor, final String tag, final String packageTag) {
        // Session type 2 with no pending intent; the tag argument is ignored and null is passed
        // instead.
        return new PendingRequest(2, callback == null ? null : (IBinder) callback, (IBinder) executor, null, null, packageTag);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Field numbers 1 to 6 must match those read by PendingRequestCreator.
        int beginPos = SafeParcelWriter.a(parcel);
        SafeParcelWriter.m(parcel, 1, sessionType);
        SafeParcelWriter.l(parcel, 2, callbackBinder, false);
        SafeParcelWriter.l(parcel, 3, listenerBinder, false);
        SafeParcelWriter.t(parcel, 4, pendingIntent, flags, false);
        SafeParcelWriter.u(parcel, 5, tag, false);
        SafeParcelWriter.u(parcel, 6, packageTag, false);
        SafeParcelWriter.b(parcel, beginPos);
    }
}
