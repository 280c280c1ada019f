package com.obleno.core.privacy

/** The GDPR consent the integrator gives the SDK: a TCF consent string, empty when there is none. */
class GDPRConsent(val rawValue: String = "") {
    /** The consent string to send with ad requests, or null when there is none. */
    fun stringValue(): String? = rawValue.ifEmpty { null }
}
