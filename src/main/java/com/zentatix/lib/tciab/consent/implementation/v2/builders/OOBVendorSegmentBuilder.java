/*
 * Builds a standalone vendor segment as a Bits buffer wrapped in ByteBufferBackedVendorConsent.
 * The header is a 3-bit segment type, a 16-bit max vendor ID and a 1-bit encoding type. It is
 * followed by either one bit per vendor ID, or a 12-bit count and range entries. build checks the
 * required fields and throws OOBVendorSegmentBuildException when one is missing.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.builders;

import com.zentatix.lib.tciab.Bits;
import com.zentatix.lib.tciab.consent.implementation.v1.ByteBufferBackedVendorConsent;
import com.zentatix.lib.tciab.consent.implementation.v2.exceptions.OOBVendorSegmentBuildException;
import com.zentatix.lib.tciab.consent.implementation.v2.util.RangeEntryV2;

import java.util.List;

public class OOBVendorSegmentBuilder {
    /**
     * Boxed so that build can tell an unset value (null) apart from 0.
     */
    private Integer maxVendorId;
    private Integer segmentType;
    private Integer encodingType;
    private List<RangeEntryV2> rangeEntries;
    private List<Integer> bitFieldEntries;

    /**
     * At least one entry list must be set; which list is actually read depends on encodingType.
     */
    public ByteBufferBackedVendorConsent build() {
        if (maxVendorId == null) throw new OOBVendorSegmentBuildException("maxVendorId must be set");
        if (encodingType == null) throw new OOBVendorSegmentBuildException("encodingType must be set");
        if ((bitFieldEntries == null) && (rangeEntries == null)) {
            throw new OOBVendorSegmentBuildException("bitFieldEntries or must be set");
        }

        if (segmentType == null) throw new OOBVendorSegmentBuildException("segmentType  must be set");

        // Determine length to be allocated
        int length = 0;
        // Range encoding needs 32 header bits (3 + 16 + 1 + 12) plus each entry's size; bit-field
        // encoding needs 20 header bits plus one per vendor. Example: max ID 10 with bit fields is
        // 30 bits, rounded up to 4 bytes.
        if (encodingType == 1) {
            // 32 bit header + len of range entries
            for (RangeEntryV2 r : rangeEntries) {
                length += r.size();
            }

            length += 32;
        } else {
            length = maxVendorId + 20;
        }

        // Add padding if needed
        int bufferSizeAdjustement = 0;
        if (length % 8 != 0) {
            bufferSizeAdjustement = 1;
        }

        Bits buffer = new Bits(new byte[length / 8 + bufferSizeAdjustement]);

        // Set segment type
        buffer.setInt(0, 3, segmentType);

        // Set maxVendorId
        buffer.setInt(3, 16,
                maxVendorId);

        // Set encoding type
        buffer.setInt(19, 1,
                encodingType);

        // Set vendor consent section
        if (encodingType == 1) {
            // Set numEntries
            buffer.setInt(20,
                    12,
                    rangeEntries.size());

            // Set entries
            int nextFreeBit = 32;

            // Each appendTo returns the bit after its entry, so entries are packed from bit 32
            // onward.
            for (RangeEntryV2 entry : rangeEntries) {
                nextFreeBit = entry.appendTo(buffer, nextFreeBit);
            }

        } else {
            // Vendor ID n maps to bit 20 + n - 1, and only IDs 1 to maxVendorId are looked up, so
            // larger IDs in the list are never encoded.
            for (int i = 0; i < maxVendorId; i++) {
                if (bitFieldEntries.contains(i + 1)) {
                    buffer.setBit(20 + i);
                } else {
                    buffer.unsetBit(20 + i);
                }
            }
        }

        return new ByteBufferBackedVendorConsent(buffer);
    }

    /**
     * Sets segment type 2 for allowed vendors and 1 otherwise; build fails if this is never
     * called.
     */
    public OOBVendorSegmentBuilder isForAllowedVendors(boolean isForAllowedVendors) {
        if (isForAllowedVendors) {
            segmentType = 2;
        } else {
            segmentType = 1;
        }
        return this;
    }

    public OOBVendorSegmentBuilder withBitFieldEntries(List<Integer> bitFields) {
        this.bitFieldEntries = bitFields;
        return this;
    }

    /**
     * Rejects any value other than 0 or 1 immediately, at call time.
     */
    public OOBVendorSegmentBuilder withEncodingType(int encodingType) {
        if (encodingType < 0 || encodingType > 1) {
            throw new IllegalArgumentException("Illegal value for argument VendorConsentSectionEncodingType:"
                    + encodingType);
        }
        this.encodingType = encodingType;
        return this;
    }

    public OOBVendorSegmentBuilder withMaxVendorId(int maxVendorId) {
        this.maxVendorId = maxVendorId;
        return this;
    }

    public OOBVendorSegmentBuilder withRangeEntries(List<RangeEntryV2> entries) {
        this.rangeEntries = entries;
        return this;
    }
}
