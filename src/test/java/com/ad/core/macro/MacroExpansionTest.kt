/*
 * Expands VAST macros in URL strings with replaceMacros and a MacroContext, covering values taken
 * from the context, percent-encoded macro names, unknown macros, generated values and merged
 * contexts.
 */
package com.ad.core.macro

import com.ad.core.macro.internal.replaceMacros
import com.obleno.common.macro.VASTErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MacroExpansionTest {

    @Test
    fun trackingUrlMacrosTakeTheContextValues() {
        // 3725.5 seconds is 1 h 2 min 5.5 s, written 01:02:05.500 and percent-encoded;
        // FILE_NOT_FOUND gives 401, MIDROLL 2, the unset content playhead -1, and [NOTAMACRO]
        // stays as it is.
        val context = MacroContext(errorCode = VASTErrorCode.FILE_NOT_FOUND, adTime = 3725.5, breakPosition = BreakPosition.MIDROLL)
        val url = "https://t.example/e?code=[ERRORCODE]&at=%5BADPLAYHEAD%5D&bp=[BREAKPOSITION]&cp=[CONTENTPLAYHEAD]&x=[NOTAMACRO]"
        assertEquals(
            "https://t.example/e?code=401&at=01%3A02%3A05.500&bp=2&cp=-1&x=[NOTAMACRO]",
            url.replaceMacros(context)
        )
    }

    @Test
    fun generatedMacrosAreFreshAndCallerValuesMerge() {
        // A null context still expands generated macros; the cache buster must be eight digits.
        val cb = "[CACHEBUSTING]".replaceMacros(null)
        assertTrue(cb, cb.matches(Regex("\\d{8}")))
        val base = MacroContext(adCount = 1, mediaUrl = "https://m.example/a.mp3")
        // updateContext overwrites adCount with 3 but keeps the media URL, which ASSETURI
        // percent-encodes.
        base.updateContext(MacroContext(adCount = 3))
        assertEquals("3|https%3A%2F%2Fm.example%2Fa.mp3", "[ADCOUNT]|[ASSETURI]".replaceMacros(base))
    }
}
