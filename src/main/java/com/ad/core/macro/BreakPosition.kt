/*
 * rawValue is the number written into the URL; for example, MIDROLL gives 2.
 */
package com.ad.core.macro

/**
 * Where an ad break stands in the content, as the VAST [BREAKPOSITION] macro numbers it.
 */
enum class BreakPosition(val rawValue: Int) {
    PREROLL(1),
    MIDROLL(2),
    POSTROLL(3),
    STANDALONE(4)
}
