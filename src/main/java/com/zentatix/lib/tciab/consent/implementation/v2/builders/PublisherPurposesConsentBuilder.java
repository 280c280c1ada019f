/*
 * The fluent setters store four id sets, and build turns them into the encoded segment in one
 * pass. build sizes a zeroed byte buffer from the custom purpose count, then writes each section
 * through Bits in order. Each write returns the offset for the next one. All four sets must be set
 * before build, since it iterates or queries every one.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.builders;

import android.util.Base64;

import com.zentatix.lib.tciab.Bits;

import java.util.Set;

/**
 * Builds the publisher TC segment: 3-bit segment type (3), 24 purpose consent bits, 24 purpose
 * legitimate interest bits, a 6-bit custom purpose count and then the custom purposes' consent
 * and legitimate interest bits, base64url encoded.
 */
public class PublisherPurposesConsentBuilder {
    private Set<Integer> purposesConsent;
    private Set<Integer> purposesLITransparency;
    private Set<Integer> customPurposes;
    private Set<Integer> customPurposesLegInterests;

    public PublisherPurposesConsentBuilder withPurposesConsent(Set<Integer> purposes) {
        this.purposesConsent = purposes;
        return this;
    }

    public PublisherPurposesConsentBuilder withPurposesLITransparency(Set<Integer> purposes) {
        this.purposesLITransparency = purposes;
        return this;
    }

    public PublisherPurposesConsentBuilder withCustomPurposes(Set<Integer> purposes) {
        this.customPurposes = purposes;
        return this;
    }

    public PublisherPurposesConsentBuilder withCustomPurposesLegInterests(Set<Integer> purposes) {
        this.customPurposesLegInterests = purposes;
        return this;
    }

    /**
     * Custom purposes are counted up to the highest id in either set, e.g. {2} and {5} give 5; two
     * empty sets give 0.
     */
    private static int maxId(Set<Integer> a, Set<Integer> b) {
        int max = 0;
        for (int id : a) max = Math.max(max, id);
        for (int id : b) max = Math.max(max, id);
        return max;
    }

    private static int setFlags(Bits bits, int offset, int count, Set<Integer> ids) {
        // Bit i stands for id i + 1, so ids below 1 or above count are left out.
        for (int i = 0; i < count; i++) {
            if (ids.contains(i + 1)) {
                bits.setBit(offset + i);
            } else {
                bits.unsetBit(offset + i);
            }
        }
        return offset + count;
    }

    public String build() {
        int numCustom = maxId(customPurposes, customPurposesLegInterests);
        // With 5 custom purposes this is 3 + 24 + 24 + 6 + 10 = 67 bits, stored in (67 + 7) / 8 =
        // 9 bytes whose last 5 bits stay zero.
        int length = 3 + 24 + 24 + 6 + 2 * numCustom;
        Bits bits = new Bits(new byte[(length + 7) / 8]);
        int next = bits.setInt(0, 3, 3);
        next = setFlags(bits, next, 24, purposesConsent);
        next = setFlags(bits, next, 24, purposesLITransparency);
        // More than 63 custom purposes do not fit 6 bits, and setInt throws.
        next = bits.setInt(next, 6, numCustom);
        next = setFlags(bits, next, numCustom, customPurposes);
        setFlags(bits, next, numCustom, customPurposesLegInterests);
        return Base64.encodeToString(bits.toByteArray(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
