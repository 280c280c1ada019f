/*
 * Holds one restriction and both measures and writes it. size adds a 20-bit header to each vendor
 * entry's size. appendTo writes that header, then hands each entry to RangeEntryV2 in list order.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.util;

import com.zentatix.lib.tciab.Bits;

import java.util.List;

/**
 * One publisher restriction: 6-bit purpose id, 2-bit restriction type, 12-bit entry count and
 * the range entries of the vendors it applies to.
 */
public class PubRestrictionEntry {

    private final int purposeId;
    private final int restrictionType;
    private final List<RangeEntryV2> vendors;

    public PubRestrictionEntry(int purposeId, int restrictionType, List<RangeEntryV2> vendors) {
        this.purposeId = purposeId;
        this.restrictionType = restrictionType;
        this.vendors = vendors;
    }

    public int size() {
        // One single vendor plus one range gives 20 + 17 + 33 = 70 bits.
        int size = 6 + 2 + 12;
        for (RangeEntryV2 entry : vendors) {
            size += entry.size();
        }
        return size;
    }

    public boolean valid(int maxVendorId) {
        // Type 3 would fit in 2 bits but is refused.
        if (purposeId < 1 || purposeId > 24 || restrictionType < 0 || restrictionType > 2) {
            return false;
        }
        for (RangeEntryV2 entry : vendors) {
            if (!entry.valid(maxVendorId)) {
                return false;
            }
        }
        return true;
    }

    public int appendTo(Bits bits, int offset) {
        int next = bits.setInt(offset, 6, purposeId);
        next = bits.setInt(next, 2, restrictionType);
        // More than 4095 entries overflow the 12-bit count, and setInt throws.
        next = bits.setInt(next, 12, vendors.size());
        for (RangeEntryV2 entry : vendors) {
            next = entry.appendTo(bits, next);
        }
        return next;
    }
}
