/*
 * Parses a feed holding only a dark theme through StylesFeed, puts the result in the shared
 * StylesFeedRepo, and checks that a dark lookup gets the feed's values while a light lookup gets
 * the repo's default style. StylesFeedRepo.styles is process-wide, so the test sets it back to
 * null at the end.
 */
package com.renvolia.templateapp.core.styles

import app.feed.NetworkFeed
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.feed2.ProviderResult
import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The styles feed: the theme a screen asks for, and the defaults while the feed lacks it. */
class StylesFeedTest {

    @Test
    fun feedThemeIsUsedAndAMissingThemeFallsBackToTheDefaults() {
        // Only "dark" is present, so the LIGHT lookup below has no entry and must fall back to
        // defaultStyle.
        val json = """{"dark":{"type":"dark","primaryBackgroundColor":"#101010","listTitleFontSize":18.0}}"""
        val styles = StylesFeed(FeedConfig(provider = NetworkFeed()))
            .onParseData(ProviderResult(stream = json.byteInputStream()), HandlerResult()).data
        StylesFeedRepo.styles = styles

        val dark = StylesFeedRepo.getStyle(Startup.StyleType.DARK)
        assertEquals(Styles.StyleType.DARK, dark.type)
        assertEquals("#101010", dark.primaryBackgroundColor)
        assertEquals(18f, dark.listTitleFontSize)
        // assertSame proves the fallback hands back the one shared default object, not a copy
        // built from it.
        assertSame(StylesFeedRepo.defaultStyle, StylesFeedRepo.getStyle(Startup.StyleType.LIGHT))
        StylesFeedRepo.styles = null
    }
}
