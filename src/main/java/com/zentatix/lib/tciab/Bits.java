/*
 * Packs integers, dates and letter strings into a caller-supplied byte array at any bit offset,
 * most significant bit first. Every setter returns the offset just past what it wrote, so callers
 * chain calls by feeding each result into the next. All integer writes go through setLong, which
 * rejects a value too wide for its field before touching any bit.
 */
package com.zentatix.lib.tciab;

import java.util.Date;

/**
 * A fixed-size bit buffer, most significant bit first: bit 0 is the top bit of byte 0.
 */
public class Bits {

    /**
     * The array is kept, not copied, so toByteArray returns the very buffer the setters write
     * into.
     */
    private final byte[] bytes;

    public Bits(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setBit(int index) {
        // Bit index 10 lands in byte 1 with mask 0x80 >>> 2 = 0x20; an index past the end of the
        // array throws.
        bytes[index / 8] |= (byte) (0x80 >>> (index % 8));
    }

    public void unsetBit(int index) {
        bytes[index / 8] &= (byte) ~(0x80 >>> (index % 8));
    }

    public boolean getBit(int index) {
        return (bytes[index / 8] & (0x80 >>> (index % 8))) != 0;
    }

    /**
     * Writes the low {@code size} bits of value at offset and returns the next free bit.
     */
    public int setInt(int offset, int size, int value) {
        return setLong(offset, size, value);
    }

    public int getInt(int offset, int size) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 1) | (getBit(offset + i) ? 1 : 0);
        }
        return value;
    }

    private int setLong(int offset, int size, long value) {
        // Size 6 admits 0..63. Negative values fail for any size below 64, and size 64 skips the
        // check.
        if (size < 64 && (value < 0 || value >= (1L << size))) {
            throw new IllegalArgumentException("Value " + value + " does not fit in " + size + " bits");
        }
        for (int i = 0; i < size; i++) {
            if (((value >>> (size - 1 - i)) & 1L) != 0) {
                setBit(offset + i);
            } else {
                unsetBit(offset + i);
            }
        }
        return offset + size;
    }

    public int setDateToEpochDeciseconds(int offset, int size, Date date) {
        // Milliseconds divided by 100 give deciseconds, e.g. 1,250 ms becomes 12.
        return setLong(offset, size, date.getTime() / 100);
    }

    /**
     * Each letter takes 6 bits, 'A' = 0 .. 'Z' = 25; size / 6 letters are written.
     */
    public int setSixBitString(int offset, int size, String value) {
        if (value == null || value.length() * 6 != size) {
            throw new IllegalArgumentException("Expected " + size / 6 + " letters, got " + value);
        }
        int next = offset;
        for (char c : value.toUpperCase(java.util.Locale.ROOT).toCharArray()) {
            // A character below 'A' yields a negative value, which setLong rejects.
            next = setInt(next, 6, c - 'A');
        }
        return next;
    }

    public String getBinaryString() {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (int i = 0; i < bytes.length * 8; i++) {
            sb.append(getBit(i) ? '1' : '0');
        }
        return sb.toString();
    }

    public byte[] toByteArray() {
        return bytes;
    }
}
