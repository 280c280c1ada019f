/*
 * Wraps a LocationRequest built by copying the given request into a builder and applying legacy
 * options on top of it. Only the built request is kept and parcelled, as field 1. equals, hashCode
 * and toString all delegate to that wrapped request. create passes null work chains, false flags,
 * null tags and Long.MAX_VALUE, so none of the optional builder calls are made.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

import java.util.Iterator;
import java.util.List;

@Deprecated
public final class LocationRequestCompat extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestCompat> CREATOR = new LocationRequestInternalCreator();

    LocationRequest locationRequest;

    @Deprecated
    public static LocationRequestCompat create(String tag, LocationRequest locationRequest) {
        // Long.MAX_VALUE is the value that means no minimum update interval is set.
        return new LocationRequestCompat(locationRequest, null, false, false, null, false, false, null, Long.MAX_VALUE);
    }

    /** Applies the legacy options to a copy of the given request. */
    LocationRequestCompat(
            LocationRequest request,
            List workChains,
            boolean false_clips,
            boolean nan_clip,
            String tag,
            boolean internal,
            boolean hideAppOps,
            String fallbackTag,
            long minUpdateIntervalMillis) {
        LocationRequest.a_2 builder = new LocationRequest.a_2(request);
        // A null list skips builder.j entirely. An empty list still calls it, with null. A
        // non-empty list builds a new WorkSource with one entry added per chain.
        if (workChains != null) {
            WorkSource workSource;
            if (workChains.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                Iterator workChainItr = workChains.iterator();

                while (workChainItr.hasNext()) {
                    com.google.android.gms.common.internal.e_2 workChain = (com.google.android.gms.common.internal.e_2) workChainItr.next();
                    hc.t_2.a(workSource, workChain.f, workChain.g);
                }
            }
            builder.j(workSource);
        }

        if (false_clips) builder.c(1);
        if (nan_clip) builder.i(2);
        // An explicit tag wins. fallbackTag is used only when tag is null, and when both are null
        // no tag is set.
        if (tag != null) {
            builder.h(tag);
        } else if (fallbackTag != null) builder.h(fallbackTag);

        if (internal) builder.g(true);
        if (hideAppOps) builder.f(true);
        // For example, 5000 calls builder.d(5000), while Long.MAX_VALUE skips the call.
        if (minUpdateIntervalMillis != Long.MAX_VALUE) builder.d(minUpdateIntervalMillis);

        // Only the builder's result is stored; the incoming request object itself is never kept.
        this.locationRequest = builder.a();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LocationRequestCompat) {
            LocationRequestCompat other = (LocationRequestCompat) o;
            // Two wrappers are equal when their wrapped requests compare equal through q_2.b. Any
            // other type gives false.
            return com.google.android.gms.common.internal.q_2.b(this.locationRequest, other.locationRequest);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.locationRequest.hashCode();
    }

    @Override
    public final String toString() {
        return this.locationRequest.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginPos = SafeParcelWriter.a(parcel);
        // The options applied in the constructor are not written separately; they survive only
        // inside the built request.
        SafeParcelWriter.t(parcel, 1, this.locationRequest, flags, false);
        SafeParcelWriter.b(parcel, beginPos);
    }
}
