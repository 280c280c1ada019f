/*
 * Holds a Status and one capability, returning each from getStatus and b0 exactly as passed in;
 * neither is checked, so either may be null.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

import nd.c_2;

public final class CapabilityInfoResult implements nd.a_2.c_2 {
    private final c_2 capabilityInfo;
    private final Status status;

    public CapabilityInfoResult(Status status, c_2 capability) {
        this.status = status;
        this.capabilityInfo = capability;
    }

    @Override
    public final c_2 b0() {
        return this.capabilityInfo;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
