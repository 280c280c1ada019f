/*
 * Unchecked, so code building the segment can throw it without declaring it; it carries only a
 * message.
 */
package com.zentatix.lib.tciab.consent.implementation.v2.exceptions;

/**
 * Thrown when an out-of-band vendor segment is built with a required field unset.
 */
public class OOBVendorSegmentBuildException extends RuntimeException {
    public OOBVendorSegmentBuildException(String message) {
        super(message);
    }
}
