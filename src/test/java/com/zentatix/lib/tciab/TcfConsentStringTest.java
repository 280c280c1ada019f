/*
 * Checks the TCF v2 strings that CoreStringBuilder and OOBVendorSegmentBuilder produce by decoding
 * them to bits and reading fields at fixed bit offsets. It also checks the IABTCF_ values that
 * build writes to the default shared preferences. builder() sets every core field, and each test
 * overrides one part: the vendor list version, the vendor consent encoding, or the flag that
 * appends a publisher segment. The last test builds an out-of-band vendor segment alone and checks
 * that an empty bit field is rejected.
 */
package com.zentatix.lib.tciab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.zentatix.lib.tciab.consent.implementation.v2.builders.CoreStringBuilder;
import com.zentatix.lib.tciab.consent.implementation.v2.builders.OOBVendorSegmentBuilder;
import com.zentatix.lib.tciab.consent.implementation.v2.exceptions.OOBVendorSegmentBuildException;
import com.zentatix.lib.tciab.consent.implementation.v2.util.RangeEntryV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TcfConsentStringTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Baseline inputs: vendors 2 and 5 consented out of max 10, vendor 3 under legitimate interest
     * out of max 3, purposes 1 and 3, and no publisher restrictions. Both dates are one fixed
     * instant, so the output never depends on the clock.
     */
    private CoreStringBuilder builder() {
        return new CoreStringBuilder(context)
                .withConsentRecordCreatedOn(new Date(1_600_000_000_000L))
                .withConsentRecordLastUpdatedOn(new Date(1_600_000_000_000L))
                .withConsentLanguage("EN")
                .withVendorListVersion(42)
                .withPublisherCC("FR")
                .withTcfPolicyVersion(2)
                .withPurposesConsent(new HashSet<>(Arrays.asList(1, 3)))
                .withVendorConsentSectionMaxVendorId(10)
                .withVendorConsentSectionBitField(new HashSet<>(Arrays.asList(2, 5)))
                .withVendorLegitimateInterestSectionMaxVendorId(3)
                .withVendorLegitimateInterestSectionBitField(Collections.singleton(3))
                .withPubRestrictions(Collections.emptyList());
    }

    @Test
    public void buildEncodesTheCoreStringAndStoresTheIabValues() {
        String tcString = builder().build(false);

        // The string is URL-safe Base64 without padding or line breaks, so it is decoded with the
        // same flags before reading bits.
        Bits bits = new Bits(Base64.decode(tcString, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        assertEquals(2, bits.getInt(0, 6));                 // version
        assertEquals(42, bits.getInt(120, 12));             // vendor list version
        // The 16-bit max vendor id fills bits 213 to 228 and bit 229 holds the encoding flag, so
        // the ten-vendor bit field starts at 230. Vendor 2 is index 1 and vendor 5 is index 4 of
        // 0100100000.
        assertEquals(10, bits.getInt(213, 16));             // max vendor id
        assertEquals("0100100000", bits.getBinaryString().substring(230, 240));
        assertEquals(3, bits.getInt(240, 16));              // legitimate interest max vendor id
        // The legitimate interest section repeats the pattern: max id 3 in bits 240 to 255, the
        // flag at 256, then three bits in which only vendor 3 is set.
        assertEquals("001", bits.getBinaryString().substring(257, 260));
        assertEquals(0, bits.getInt(260, 12));              // no publisher restrictions

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(tcString, prefs.getString("IABTCF_TCString", null));
        assertEquals("0100100000", prefs.getString("IABTCF_VendorConsents", null));
        // Purpose consents are stored as 24 characters, one per purpose, so purposes 1 and 3 put a
        // 1 at the first and third positions.
        assertEquals("101000000000000000000000", prefs.getString("IABTCF_PurposeConsents", null));
        assertEquals("FR", prefs.getString("IABTCF_PublisherCC", null));
    }

    @Test
    public void invalidInputsGiveAnEmptyStringAndStoreNothing() {
        String tcString = builder().withVendorListVersion(0).build(false);

        assertEquals("", tcString);
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_TCString", null));
    }

    @Test
    public void rangeEncodedVendorConsentStoresItsEntries() {
        // Encoding type 1 switches the vendor consent section to range entries. The single entry
        // spans vendors 5 to 600, up to the max vendor id.
        String tcString = builder()
                .VendorConsentSectionEncodingType(1)
                .withVendorConsentSectionMaxVendorId(600)
                .withVendorConsentSectionRangeEntries(Collections.singletonList(new RangeEntryV2(5, 600)))
                .build(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(tcString, prefs.getString("IABTCF_TCString", null));
        // the range flag, then vendor 5 in 16 bits
        assertEquals("10000000000000101", prefs.getString("IABTCF_VendorConsents", "").substring(0, 17));
    }

    @Test
    public void publisherSegmentIsJoinedWithADot() {
        String tcString = builder().build(true);

        String[] parts = tcString.split("\\.");
        assertEquals(2, parts.length);
        Bits publisher = new Bits(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        // The first three purpose bits of the publisher segment read 101, the same pattern as
        // purposes 1 and 3 set in builder().
        assertEquals(3, publisher.getInt(0, 3));            // publisher TC segment type
        assertEquals("101", publisher.getBinaryString().substring(3, 6));
    }

    @Test
    public void vendorSegmentInRangeModeWritesItsEntries() {
        byte[] segment = new OOBVendorSegmentBuilder()
                .isForAllowedVendors(true)
                .withMaxVendorId(30)
                .withEncodingType(1)
                .withRangeEntries(Arrays.asList(new RangeEntryV2(4), new RangeEntryV2(10, 12)))
                .build()
                .toByteArray();

        Bits bits = new Bits(segment);
        // Layout of this segment: the type in 3 bits, the max id in 16, the encoding flag at 19,
        // and the entry count in 12 bits from 20. Each entry then has a 1-bit range flag and one
        // or two 16-bit ids. Entry 4 ends at bit 48, so the range 10 to 12 starts at 49.
        assertEquals(2, bits.getInt(0, 3));                 // allowed vendors
        assertEquals(30, bits.getInt(3, 16));
        assertEquals(2, bits.getInt(20, 12));               // two entries
        assertEquals(0, bits.getInt(32, 1));                // single id
        assertEquals(4, bits.getInt(33, 16));
        assertEquals(1, bits.getInt(49, 1));                // range
        assertEquals(10, bits.getInt(50, 16));
        assertEquals(12, bits.getInt(66, 16));

        // Bit field encoding with max id 30 and no entries makes build throw
        // OOBVendorSegmentBuildException.
        assertThrows(OOBVendorSegmentBuildException.class, () -> new OOBVendorSegmentBuilder()
                .withMaxVendorId(30).withEncodingType(0).withBitFieldEntries(Collections.emptyList()).build());
    }
}
