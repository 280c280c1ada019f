/*
 * Flags read by CylalixUtil.applyTestParams; both default to false, which adds no scripts.
 */
package app.media.util

data class CylalixTestParams(var addVerificationScript: Boolean = false, var addComplianceScript: Boolean = false)
