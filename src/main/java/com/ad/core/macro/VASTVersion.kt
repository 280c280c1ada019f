package com.ad.core.macro

/**
 * The available VAST versions.
 * The WRAPPER entries are used when the ad used for the macro is a wrapper ad.
 *
 * - DAAST10: Represents the version 1.0 of the DAAST specification.
 * - DAAST10_WRAPPER: Represents the DAAST wrapper version 1.0 of the  specification.
 * - VAST10: Represents the version 1.0 of the VAST specification.
 * - VAST10_WRAPPER: Represents the VAST wrapper version 1.0 of the specification.
 * - VAST20: Represents the version 2.0 of the VAST specification.
 * - VAST20_WRAPPER: Represents the VAST wrapper version 2.0 of the specification.
 * - VAST30: Represents the version 3.0 of the VAST specification.
 * - VAST30_WRAPPER: Represents the VAST wrapper version 3.0 of the specification.
 * - VAST40: Represents the version 4.0 of the VAST specification.
 * - VAST40_WRAPPER: Represents the VAST wrapper version 4.0 of the specification.
 * - VAST41: Represents the version 4.1 of the VAST specification.
 * - VAST41_WRAPPER: Represents the VAST wrapper version 4.1 of the specification.
 * - VAST42: Represents the version 4.2 of the VAST specification.
 * - VAST42_WRAPPER: Represents the VAST wrapper version 4.2 of the specification.
 *
 */
enum class VASTVersion(val rawValue: Int) {
    /**
     * rawValue is the number substituted into macros, so these values must stay fixed. Declaration
     * order is not numeric order.
     */
    VAST10(1),
    VAST20(2),
    VAST30(3),
    VAST10_WRAPPER(4),
    VAST20_WRAPPER(5),
    VAST30_WRAPPER(6),
    VAST40(7),
    VAST40_WRAPPER(8),
    /**
     * DAAST versions sit between VAST 4.0 and 4.1 numerically, so code must not assume the values
     * grow with the spec version.
     */
    DAAST10(9),
    DAAST10_WRAPPER(10),
    VAST41(11),
    VAST41_WRAPPER(12),
    VAST42(13),
    VAST42_WRAPPER(14);

    companion object {
        /**
         * Only 4.1 and its wrapper form are reported as supported. The other entries exist so
         * values can still be formatted.
         */
        fun supported(): List<VASTVersion> = listOf(VAST41, VAST41_WRAPPER)
    }
}
