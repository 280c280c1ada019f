/*
 * Assembles a version-2 consent string bit by bit from values collected through chained setters.
 * It then Base64-encodes the bytes URL-safe without padding or line wrapping and can append a
 * publisher segment after a dot. build first validates the inputs and sizes a byte buffer from the
 * field lengths. It then writes fixed-offset core fields, followed by the variable-length vendor
 * consent, vendor legitimate-interest and publisher-restriction sections, each starting where the
 * previous one ended. While encoding, several helpers copy their slice of bits.getBinaryString()
 * into TCCMPStorage, and writeTCData stores the finished string and a few scalar fields last.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.builders;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.tciab.Bits;
import com.zentatix.lib.tciab.consent.TCCMPStorage;
import com.zentatix.lib.tciab.consent.implementation.v2.util.PubRestrictionEntry;
import com.zentatix.lib.tciab.consent.implementation.v2.util.RangeEntryV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The builder is mutable and keeps its values between build calls, so a second build re-encodes
 * into a fresh buffer from the same inputs plus any later changes.
 */
public class CoreStringBuilder {
    /**
     * Passed to every TCCMPStorage call, since build writes storage as a side effect.
     */
    private final Context appContext;

    private Date consentRecordCreated;
    private Date consentRecordLastUpdated;

    private String consentLanguage;

    private int cmpID;
    private int cmpVersion;
    private int consentScreenID;
    private int vendorListVersion;

    /**
     * These three flags are each written into a one-bit field, at offsets 138, 139 and 200.
     */
    private int isServiceSpecific;
    private int isUsingNonStandardStacks;
    private int purposeOneTreatment;

    /**
     * Max vendor IDs are written as 16-bit fields. With bit-field encoding they also set how many
     * vendor bits follow: one per ID from 1 up to this value.
     */
    private int vendorConsentSectionMaxVendorId;
    private int vendorLegitimateInterestSectionMaxVendorId;

    /**
     * 0 selects bit-field encoding and 1 selects range encoding; both encoding-type setters reject
     * any other value.
     */
    private int VendorConsentSectionEncodingType;

    private int vendorLegitimateInterestSectionEncodingType;

    private int tcfPolicyVersion;
    private String publisherCC;

    /**
     * ID sets are 1-based: ID n maps to the n-th bit of its section, and IDs outside the section's
     * range are never looked up.
     */
    private Set<Integer> vendorConsentSectionBitField = new HashSet<>();
    private Set<Integer> specialFeatureOptIns = new HashSet<>(12);
    private Set<Integer> purposesConsent = new HashSet<>(24);
    private Set<Integer> purposesLITransparency = new HashSet<>(24);

    private Set<Integer> vendorLegitimateInterestSectionBitField = new HashSet<>();
    /**
     * Only read when the matching encoding type is 1. checkInputs then requires the list to be
     * non-null and each entry to be valid against the section's max vendor ID.
     */
    private List<RangeEntryV2> vendorConsentSectionRangeEntries;
    private List<RangeEntryV2> vendorLegitimateInterestSectionEntries;
    /**
     * Defaults to empty, so a build without restrictions still writes a zero count.
     */
    private List<PubRestrictionEntry> pubRestrictionEntries = new ArrayList<>();

    /**
     * Result of the last successful build, kept so writeTCData can store it.
     */
    private String consentString;

    /**
     * Reallocated by each build with the byte length from getBitBufferSizeInBits. The
     * encodeAndSave helpers assume it is already allocated.
     */
    private Bits bits;

    public CoreStringBuilder(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Only the standard purpose sets are passed through; the segment text comes entirely from
     * PublisherPurposesConsentBuilder.
     */
    private String buildPublisherTC() {
        PublisherPurposesConsentBuilder builder = new PublisherPurposesConsentBuilder();
        builder.withPurposesConsent(purposesConsent);
        builder.withPurposesLITransparency(purposesLITransparency);
        builder.withCustomPurposes(Collections.emptySet()); // Note: customPurpose and CustomPurposesLegInterests remain empty.
        builder.withCustomPurposesLegInterests(Collections.emptySet());
        return builder.build();
    }

    /**
     * Returns 0 when every required value is present and consistent, otherwise logs the first
     * problem found and returns -1. build treats a negative result as failure and returns an empty
     * string without touching storage. Checks stop at the first failure, so only one error is
     * logged per call.
     */
    private int checkInputs() {
        if (consentRecordCreated == null) {
            TCLogger.getInstance().logMessage("consentRecordCreated must be set", Log.ERROR);
            return -1;
        }

        if (consentRecordLastUpdated == null) {
            TCLogger.getInstance().logMessage("consentRecordLastUpdated must be set",
                    Log.ERROR);
            return -1;
        }

        if (consentLanguage == null) {
            TCLogger.getInstance().logMessage("consentLanguage must be set", Log.ERROR);
            return -1;
        }

        // A vendorListVersion left at its default of 0 is rejected here, so it must be set
        // explicitly.
        if (vendorListVersion <= 0) {
            TCLogger.getInstance().logMessage("Invalid value for vendorListVersion:" + vendorListVersion,
                    Log.ERROR);
            return -1;
        }

        if (publisherCC == null) {
            TCLogger.getInstance().logMessage("publisherCC is required", Log.ERROR);
            return -1;
        }

        // Range lists are only required and checked when range encoding is selected; with
        // bit-field encoding a null list is allowed.
        if (VendorConsentSectionEncodingType == 1) {
            if (vendorConsentSectionRangeEntries == null) {
                TCLogger.getInstance().logMessage("vendorConsentSectionRangeEntries entries must be set",
                        Log.ERROR);
                return -1;
            }

            // Make sure range entries are not bogus
            boolean badRangeEntriesFound = false;
            // Each entry is checked against the same max vendor ID that is written in the
            // section's 16-bit header.
            for (RangeEntryV2 entry : vendorConsentSectionRangeEntries) {
                if (!entry.valid(vendorConsentSectionMaxVendorId)) {
                    // Found a bogus entry, we're done
                    badRangeEntriesFound = true;
                    break;
                }
            }

            if (badRangeEntriesFound) {
                TCLogger.getInstance().logMessage("Invalid range entries found in vendorConsentSectionRangeEntries",
                        Log.ERROR);
                return -1;
            }
        }

        if (vendorLegitimateInterestSectionEncodingType == 1) {
            if (vendorLegitimateInterestSectionEntries == null) {
                TCLogger.getInstance().logMessage("vendorLegitimateInterestSectionEntries must be set",
                        Log.ERROR);
                return -1;
            }

            // Make sure range entries are not bogus
            boolean badRangeEntriesFound = false;
            for (RangeEntryV2 entry : vendorLegitimateInterestSectionEntries) {
                if (!entry.valid(vendorLegitimateInterestSectionMaxVendorId)) {
                    // Found a bogus entry, we're done
                    badRangeEntriesFound = true;
                    break;
                }
            }

            if (badRangeEntriesFound) {
                TCLogger.getInstance().logMessage("Invalid range entries found in vendorLegitimateInterestSectionEntries",
                        Log.ERROR);
                return -1;
            }
        }

        // Check pubRestrictionEntries
        boolean badPRFound = false;
        // Publisher restrictions are validated against the vendor consent section's max ID; an
        // empty list passes.
        for (PubRestrictionEntry pr : pubRestrictionEntries) {
            if (!pr.valid(vendorConsentSectionMaxVendorId)) {
                badPRFound = true;
                break;
            }
        }

        if (badPRFound) {
            TCLogger.getInstance().logMessage("Invalid PubRestricionEntry found in pubRestrictionEntries",
                    Log.ERROR);
            return -1;
        }

        return 0;
    }

    /**
     * Purposes occupy the 24 bits right after the 12 special-feature bits (140 + 12 = 152). Each
     * bit is set or cleared explicitly, so an ID absent from the set always yields a 0. Example:
     * purposes {1, 3} set bits 152 and 154, and the stored slice begins "101".
     */
    private void encodeAndSavePurposesConsent() {
        int start = 152;
        for (int i = 0; i < 24; i++) {
            if (purposesConsent.contains(i + 1)) {
                bits.setBit(start + i);
            } else {
                bits.unsetBit(start + i);
            }

        }

        // The saved string is exactly the 24-bit slice just written, cut from the whole buffer's
        // binary string.
        final String consentPurposes = bits.getBinaryString().substring(start, start + 24);
        TCCMPStorage.setPurposeConsent(appContext, consentPurposes);
    }

    /**
     * Legitimate-interest transparency follows the purposes field at 152 + 24 = 176 and ends
     * before the purpose-one bit at 200.
     */
    private void encodeAndSavePurposesLITransparency() {
        int start = 176;
        for (int i = 0; i < 24; i++) {
            if (purposesLITransparency.contains(i + 1)) {
                bits.setBit(start + i);
            } else {
                bits.unsetBit(start + i);
            }
        }

        final String transparency = bits.getBinaryString().substring(start, start + 24);
        TCCMPStorage.setPurposeLegitimateInterest(appContext, transparency);
    }

    /**
     * Special feature opt-ins take bits 140 to 151, directly after the one-bit flags at 138 and
     * 139; only IDs 1 to 12 can be set.
     */
    private void encodeAndSaveSpecialFeaturesOptIns() {
        int start = 140;
        for (int i = 0; i < 12; i++) {
            if (specialFeatureOptIns.contains(i + 1)) {
                bits.setBit(start + i);
            } else {
                bits.unsetBit(start + i);
            }
        }

        final String optIns = bits.getBinaryString().substring(start, start + 12);
        TCCMPStorage.setSpecialFeaturesConsent(appContext, optIns);
    }

    /**
     * Writes the vendor consent body from bit 230, right after the 16-bit max ID (213) and the
     * encoding bit (229). It returns the first bit after the body, so the legitimate-interest
     * section can follow. Example: bit-field encoding with max ID 10 covers bits 230 to 239 and
     * returns 240.
     */
    private int encodeAndSaveVendorConsentSection() {
        int nextFreeBit = 230;
        if (VendorConsentSectionEncodingType != 1) {
            for (int i = 0; i < vendorConsentSectionMaxVendorId; i++) {
                if (vendorConsentSectionBitField.contains(i + 1)) {
                    bits.setBit(230 + i);
                } else {
                    bits.unsetBit(230 + i);
                }
            }

            nextFreeBit += vendorConsentSectionMaxVendorId;
            saveVendorConsentSection(230, vendorConsentSectionMaxVendorId);
        } else {
            // Range encoding first writes a 12-bit entry count at 230, so the entries start at
            // 242.
            bits.setInt(230, 12, vendorConsentSectionRangeEntries.size());

            nextFreeBit = 242;
            int totalLength = 1;
            for (RangeEntryV2 entry : vendorConsentSectionRangeEntries) {
                // appendTo returns the next free bit after the entry, so chaining it lays the
                // entries end to end.
                nextFreeBit = entry.appendTo(bits, nextFreeBit);
                totalLength += entry.size();
            }

            saveVendorConsentSection(242, totalLength);
        }

        return nextFreeBit;
    }

    /**
     * Uses the same layout as the consent section but relative to startOffset, which build passes
     * as the bit after this section's 16-bit max ID and encoding bit. Returns the first free bit,
     * which becomes the start of the publisher restrictions.
     */
    private int encodeAndSaveVendorLegitimateInterestSection(int startOffset) {
        int nextFreeBit;
        if (vendorLegitimateInterestSectionEncodingType != 1) {
            for (int i = 0; i < vendorLegitimateInterestSectionMaxVendorId; i++) {
                if (vendorLegitimateInterestSectionBitField.contains(i + 1)) {
                    bits.setBit(i + startOffset);
                } else {
                    bits.unsetBit(i + startOffset);
                }
            }
            saveVendorLegitimateInterest(startOffset, vendorLegitimateInterestSectionMaxVendorId);
            return startOffset + vendorLegitimateInterestSectionMaxVendorId;
        }

        bits.setInt(startOffset, 12, vendorLegitimateInterestSectionEntries.size());
        int totalLength = 1;

        // Range entries follow the 12-bit entry count
        nextFreeBit = startOffset + 12;
        for (RangeEntryV2 entry : vendorLegitimateInterestSectionEntries) {
            nextFreeBit = entry.appendTo(bits, nextFreeBit);
            totalLength += entry.size();
        }

        saveVendorLegitimateInterest(startOffset + 12, totalLength);
        return nextFreeBit;
    }

    /**
     * The size must match what build writes: 230 fixed core bits, then the consent body, 17 header
     * bits plus the body for legitimate interest, then a 12-bit restriction count plus each
     * restriction's size. Example: bit-field encoding with max IDs 10 and 5 and no restrictions
     * gives 230 + 10 + 17 + 5 + 12 = 274 bits.
     */
    private int getBitBufferSizeInBits() {
        // 230 covers every fixed field up to and including the consent encoding bit at 229.
        int numCoreBits = 230;

        // Vendor Consent
        if (VendorConsentSectionEncodingType == 1) {
            // range encoding
            for (RangeEntryV2 entry : vendorConsentSectionRangeEntries) {
                numCoreBits += entry.size();
            }
            numCoreBits += 12; // For the 12 bits for numEntriesFld
        } else {
            numCoreBits += vendorConsentSectionMaxVendorId;
        }

        // Vendor Legitimate Interest: 16 bits maxVendorId + 1 bit encoding type
        numCoreBits += 17;
        if (vendorLegitimateInterestSectionEncodingType == 1) {
            // range encoding
            for (RangeEntryV2 entry : vendorLegitimateInterestSectionEntries) {
                numCoreBits += entry.size();
            }
            numCoreBits += 12; // For the 12 bits for numEntriesFld
        } else {
            numCoreBits += vendorLegitimateInterestSectionMaxVendorId;
        }

        // Calculate PR bits
        int pubRestrictionBits = 12;
        for (PubRestrictionEntry pr : pubRestrictionEntries) {
            pubRestrictionBits += pr.size();
        }

        return numCoreBits + pubRestrictionBits;
    }

    /**
     * Reads the full buffer as a binary string and keeps only the requested slice. startOffset +
     * length must not exceed that string's length, or substring throws.
     */
    private void saveVendorConsentSection(int startOffset, int length) {
        final String vConsent = bits.getBinaryString().substring(startOffset, startOffset + length);
        TCCMPStorage.setVendorConsent(appContext, vConsent);
    }

    private void saveVendorLegitimateInterest(int startOffset, int length) {
        final String vLIT = bits.getBinaryString().substring(startOffset, startOffset + length);
        TCCMPStorage.setVendorLegitimateInterest(appContext, vLIT);
    }

    /**
     * Runs after encoding, so consentString already includes any publisher segment.
     * consentRecordCreated is non-null here because checkInputs required it.
     */
    private void writeTCData() {
        TCCMPStorage.saveConsentString(appContext, consentString);
        TCCMPStorage.setPublisherCC(appContext, publisherCC);
        TCCMPStorage.setCMPSDKVersion(appContext, cmpVersion);
        TCCMPStorage.setPolicyVersion(appContext, tcfPolicyVersion);
        TCCMPStorage.setCreatedDate(appContext, consentRecordCreated.getTime());
    }

    /**
     * Capitalised like the field it sets. Rejects anything but 0 or 1 with
     * IllegalArgumentException at call time rather than at build time.
     */
    public CoreStringBuilder VendorConsentSectionEncodingType(int VendorConsentSectionEncodingType) {
        if (VendorConsentSectionEncodingType < 0 || VendorConsentSectionEncodingType > 1) {
            throw new IllegalArgumentException("Illegal value for argument VendorConsentSectionEncodingType:"
                    + VendorConsentSectionEncodingType);
        }
        this.VendorConsentSectionEncodingType = VendorConsentSectionEncodingType;
        return this;
    }

    /**
     * Returns the encoded string, or an empty string if validation fails. encodePublisherSegment
     * is unboxed, so it must not be null.
     */
    public String build(Boolean encodePublisherSegment) {
        if (checkInputs() < 0) {
            TCLogger.getInstance().logMessage("Couldn't build TCString due to invalid builder entiries",
                    Log.ERROR);
            return "";
        }

        // Bit buffer size is the sum of length of each segmnets
        int bitBufferSizeInBits = getBitBufferSizeInBits();
        // Rounds the bit count up to whole bytes. Example: 274 bits gives 274 / 8 = 34 bytes, plus
        // 1 for the 2 leftover bits, so 35 bytes.
        int bufferSizeAdjustement = 0;
        if (bitBufferSizeInBits % 8 != 0) {
            bufferSizeAdjustement = 1;
        }
        bits = new Bits(new byte[bitBufferSizeInBits / 8 + bufferSizeAdjustement]);

        // Encode core bits
        bits.setInt(0, 6, 2);
        // Each date takes 36 bits, so last-updated starts at 6 + 36 = 42 and cmpID at 42 + 36 =
        // 78.
        bits.setDateToEpochDeciseconds(6, 36,
                consentRecordCreated);
        bits.setDateToEpochDeciseconds(42, 36,
                consentRecordLastUpdated);
        bits.setInt(78, 12, cmpID);
        bits.setInt(90, 12, cmpVersion);
        bits.setInt(102, 6, consentScreenID);
        bits.setSixBitString(108, 12, consentLanguage);
        bits.setInt(120, 12, vendorListVersion);
        bits.setInt(132, 6, tcfPolicyVersion);
        bits.setInt(138, 1, isServiceSpecific);
        bits.setInt(139, 1, isUsingNonStandardStacks);

        // These helpers fill the fixed slices 140 to 199 and save each slice to storage as they
        // go.
        encodeAndSaveSpecialFeaturesOptIns();
        encodeAndSavePurposesConsent();
        encodeAndSavePurposesLITransparency();
        bits.setInt(200, 1, purposeOneTreatment);
        bits.setSixBitString(201, 12, publisherCC);

        // Encode vendor consent section
        bits.setInt(213, 16, vendorConsentSectionMaxVendorId);
        bits.setInt(229, 1, VendorConsentSectionEncodingType);
        // Returns 230 + max ID for bit fields, or the bit after the last range entry for range
        // encoding.
        final int nextFreeBit = encodeAndSaveVendorConsentSection();

        // Encode vendor legitimate interest section
        int nextFreeBit2 = bits.setInt(nextFreeBit, 16, vendorLegitimateInterestSectionMaxVendorId);
        nextFreeBit2 = bits.setInt(nextFreeBit2, 1, vendorLegitimateInterestSectionEncodingType);
        // setInt returns the bit after what it wrote. The 16-bit max ID and 1-bit encoding type
        // therefore fill the 17 header bits counted in getBitBufferSizeInBits, and the body starts
        // right after them.
        int pubRestrictionStartOffset = encodeAndSaveVendorLegitimateInterestSection(nextFreeBit2);

        // Save publisher restrictions
        int nextFreeBit3 = bits.setInt(pubRestrictionStartOffset,
                12,
                pubRestrictionEntries.size());
        // Each restriction is appended after the 12-bit count, at the offset returned by the
        // previous append.
        for (PubRestrictionEntry e : pubRestrictionEntries) {
            nextFreeBit3 = e.appendTo(bits, nextFreeBit3);
        }

        // base64 url encode Core v2 string
        consentString = Base64.encodeToString(bits.toByteArray(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        // Add publisher Segment if required
        if (encodePublisherSegment) {
            // The publisher segment is built apart from the buffer and joined with a dot, so it
            // does not affect the buffer size.
            final String pubepmentEncoded = buildPublisherTC();
            consentString = consentString + "." + pubepmentEncoded;
        }

        // Final values are stored only once the string is complete; the section slices were
        // already saved during encoding.
        writeTCData();

        return consentString;
    }

    public CoreStringBuilder isServiceSpecific(int isServiceSpecific) {
        this.isServiceSpecific = isServiceSpecific;
        return this;
    }

    public CoreStringBuilder isUsingNonStandardStacks(int isUsingNonStandardStacks) {
        this.isUsingNonStandardStacks = isUsingNonStandardStacks;
        return this;
    }

    public CoreStringBuilder withCmpID(int cmpID) {
        this.cmpID = cmpID;
        return this;
    }

    public CoreStringBuilder withCmpVersion(int cmpVersion) {
        this.cmpVersion = cmpVersion;
        return this;
    }

    /**
     * A null argument is ignored and the earlier value is kept. Otherwise the code is uppercased
     * before being encoded at offset 108.
     */
    public CoreStringBuilder withConsentLanguage(String consentLanguage) {
        if (consentLanguage != null) {
            this.consentLanguage = consentLanguage.toUpperCase();
        }
        return this;
    }

    public CoreStringBuilder withConsentRecordCreatedOn(Date consentRecordCreated) {
        this.consentRecordCreated = consentRecordCreated;
        return this;
    }

    public CoreStringBuilder withConsentRecordLastUpdatedOn(Date consentRecordLastUpdated) {
        this.consentRecordLastUpdated = consentRecordLastUpdated;
        return this;
    }

    public CoreStringBuilder withConsentScreenID(int consentScreenID) {
        this.consentScreenID = consentScreenID;
        return this;
    }

    public CoreStringBuilder withPubRestrictions(List<PubRestrictionEntry> pubRestrictionEntries) {
        this.pubRestrictionEntries = pubRestrictionEntries;
        return this;
    }

    /**
     * Uses the same null handling and uppercasing as the language. checkInputs rejects a build if
     * no code was ever set.
     */
    public CoreStringBuilder withPublisherCC(String publisherCC) {
        if (publisherCC != null) {
            this.publisherCC = publisherCC.toUpperCase();
        }
        return this;
    }

    public CoreStringBuilder withPurposeOneTreatment(int purposeOneTreatment) {
        this.purposeOneTreatment = purposeOneTreatment;
        return this;
    }

    /**
     * The set is stored by reference, so later changes by the caller affect the next build.
     */
    public CoreStringBuilder withPurposesConsent(Set<Integer> purposesConsent) {
        this.purposesConsent = purposesConsent;
        return this;
    }

    public CoreStringBuilder withPurposesLITransparency(Set<Integer> purposesLITransparency) {
        this.purposesLITransparency = purposesLITransparency;
        return this;
    }

    /**
     * Only IDs 1 to 12 are encoded; any others in the set are ignored.
     */
    public CoreStringBuilder withSpecialFeatureOptInts(Set<Integer> specialFeatureOptIns) {
        this.specialFeatureOptIns = specialFeatureOptIns;
        return this;
    }

    public CoreStringBuilder withTcfPolicyVersion(int tcfPolicyVersion) {
        this.tcfPolicyVersion = tcfPolicyVersion;
        return this;
    }

    public CoreStringBuilder withVendorConsentSectionBitField(Set<Integer> vendorConsentSectionBitField) {
        this.vendorConsentSectionBitField = vendorConsentSectionBitField;
        return this;
    }

    /**
     * In bit-field mode this is also the number of vendor bits, so it directly drives the buffer
     * size.
     */
    public CoreStringBuilder withVendorConsentSectionMaxVendorId(int vendorConsentSectionMaxVendorId) {
        this.vendorConsentSectionMaxVendorId = vendorConsentSectionMaxVendorId;
        return this;
    }

    @Deprecated
    public CoreStringBuilder withVendorConsentSectionRangeEntries(List<RangeEntryV2> vendorsConsentEntries) {
        this.vendorConsentSectionRangeEntries = vendorsConsentEntries;
        return this;
    }

    public CoreStringBuilder withVendorLegitimateInterestSectionBitField(Set<Integer> vendorLegitimateInterestSectionBitField) {
        this.vendorLegitimateInterestSectionBitField = vendorLegitimateInterestSectionBitField;
        return this;
    }

    @Deprecated
    public CoreStringBuilder withVendorLegitimateInterestSectionEncodingType(int vendorLegitimateInterestSectionEncodingType) {
        if (vendorLegitimateInterestSectionEncodingType < 0 || vendorLegitimateInterestSectionEncodingType > 1) {
            throw new IllegalArgumentException("Illegal value for argument vendorLegitimateInterestSectionEncodingType:"
                    + vendorLegitimateInterestSectionEncodingType);
        }
        this.vendorLegitimateInterestSectionEncodingType = vendorLegitimateInterestSectionEncodingType;
        return this;
    }

    public CoreStringBuilder withVendorLegitimateInterestSectionMaxVendorId(int vendorLegitimateInterestSectionMaxVendorId) {
        this.vendorLegitimateInterestSectionMaxVendorId = vendorLegitimateInterestSectionMaxVendorId;
        return this;
    }

    @Deprecated
    public CoreStringBuilder withVendorLegitimateInterestSectionRangeEntries(List<RangeEntryV2> vendorLITEntries) {
        this.vendorLegitimateInterestSectionEntries = vendorLITEntries;
        return this;
    }

    public CoreStringBuilder withVendorListVersion(int vendorListVersion) {
        this.vendorListVersion = vendorListVersion;
        return this;
    }
}
