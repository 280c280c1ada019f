/*
 * Copies a capability's name and node set references once at construction, so later calls never
 * query the source; from a CapabilityInfo it shares that object's cached set.
 */
package app.wearable;

import java.util.Set;

import nd.c_2;

public final class CapabilitySnapshot implements c_2 {
    private final String name;
    private final Set<nd.o_2> nodes;

    public CapabilitySnapshot(c_2 capability) {
        this.name = capability.getName();
        this.nodes = capability.f();
    }

    @Override
    public final Set<nd.o_2> f() {
        return this.nodes;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
