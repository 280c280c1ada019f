/*
 * The single-id constructor makes start equal end, and that equality alone decides whether the
 * entry is written as a range.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.util;

import com.zentatix.lib.tciab.Bits;

/**
 * One range entry of a vendor section: a single vendor id, or a start and end id.
 * Encoded as a 1-bit range flag followed by one or two 16-bit ids.
 */
public class RangeEntryV2 {

    private final int startVendorId;
    private final int endVendorId;

    public RangeEntryV2(int vendorId) {
        this(vendorId, vendorId);
    }

    public RangeEntryV2(int startVendorId, int endVendorId) {
        this.startVendorId = startVendorId;
        this.endVendorId = endVendorId;
    }

    private boolean isRange() {
        return startVendorId != endVendorId;
    }

    public int size() {
        // A single id takes 17 bits, a range 33.
        return 1 + (isRange() ? 32 : 16);
    }

    public boolean valid(int maxVendorId) {
        // Ids start at 1, the range must not run backwards, and the end may not pass maxVendorId.
        return startVendorId > 0 && startVendorId <= endVendorId && endVendorId <= maxVendorId;
    }

    public int appendTo(Bits bits, int offset) {
        int next = bits.setInt(offset, 1, isRange() ? 1 : 0);
        // Ids above 65535 do not fit 16 bits, and setInt throws.
        next = bits.setInt(next, 16, startVendorId);
        if (isRange()) {
            next = bits.setInt(next, 16, endVendorId);
        }
        return next;
    }
}
