/*
 * Holds a US Privacy string and returns it exactly as given, with no check of its format.
 */
package com.obleno.core.privacy

/**
 * The CCPA signal, as an IAB US Privacy string: version 1, then notice given, opted out and
 * covered by the LSPA, each Y, N or - (not applicable). The default, "1---", says it does not apply.
 */
class CCPAConfig(private val usPrivacyString: String = "1---") {
    fun stringValue(): String = usPrivacyString
}
