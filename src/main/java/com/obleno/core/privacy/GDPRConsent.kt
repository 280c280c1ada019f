package com.obleno.core.privacy

/** The GDPR consent the integrator gives the SDK: a TCF consent string, empty when there is none. */
class GDPRConsent(val rawValue: String = "")
