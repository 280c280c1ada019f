/*
 * Holds a Status and a map from capability name to capability, as NodeListCallback builds it; g1
 * returns that same map instance, not a copy.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import nd.c_2;

public final class CapabilityListResult implements nd.a_2.b_2 {
    private final Map<String, c_2> nodesByName;
    private final Status status;

    public CapabilityListResult(Status status, Map<String, c_2> map) {
        this.status = status;
        this.nodesByName = map;
    }

    @Override
    public final Map<String, c_2> g1() {
        return this.nodesByName;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
