/*
 * Wraps a Bits buffer and exposes its raw bytes, with equality and hashing based on byte contents.
 * getVersion reads the first six bits as an integer.
 */
package com.zentatix.lib.tciab.consent.implementation.v1;

import com.zentatix.lib.tciab.Bits;

import java.util.Arrays;

public class ByteBufferBackedVendorConsent {

    private final Bits bits;

    public ByteBufferBackedVendorConsent(final Bits bits) {
        this.bits = bits;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ByteBufferBackedVendorConsent that = (ByteBufferBackedVendorConsent) object;
        // Equality is byte-for-byte, so two wrappers over separate buffers with the same contents
        // are equal, matching hashCode.
        return Arrays.equals(bits.toByteArray(), that.bits.toByteArray());
    }

    public int getVersion() {
        return bits.getInt(0, 6);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bits.toByteArray());
    }

    public byte[] toByteArray() {
        return bits.toByteArray();
    }
}
