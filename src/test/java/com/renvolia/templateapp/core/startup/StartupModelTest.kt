/*
 * Reads a Startup model from inline JSON with Gson and checks the lookups on it: stations by id,
 * features by id or type within a station, adverts by type within a station, the login-visibility
 * rules, the boolean reading of analytics config values, and finding a language by code.
 */
package com.renvolia.templateapp.core.startup

import com.google.gson.Gson
import com.renvolia.templateapp.core.languages.Languages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartupModelTest {

    /**
     * Two stations reuse feature id f1, station s1 holds a feature of an unknown type, and s2 has
     * no adverts, so each lookup can be checked against these cases.
     */
    private val startup = Gson().fromJson(
        """
        {"languageCode": "de",
         "stations": [
          {"stationId": "s1", "name": "One",
           "adverts": [{"id": "a1", "type": "MPU", "source": "ADMOB"},
                       {"id": "a2", "type": "BANNER", "source": "DFP"},
                       {"id": "a3", "type": "MPU", "source": "IMA"}],
           "features": [
            {"id": "f1", "type": "HOME", "heroSlides": [{"type": "NOW_PLAYING_THEME_1", "url": "u"}]},
            {"id": "f2", "type": "RSS", "loginVisibility": "WHEN_LOGGED_IN"},
            {"id": "f3", "type": "RSS", "loginVisibility": "LOCKED"},
            {"id": "f4", "type": "NOT_A_TYPE"}]},
          {"stationId": "s2", "features": [{"id": "f1", "type": "TRACK"}]}]}
        """.trimIndent(),
        Startup::class.java
    )

    @Test
    fun featuresAndAdvertsAreLookedUpPerStation() {
        // Feature ids repeat across stations: the lookup stays within the given station.
        assertEquals(Startup.FeatureType.HOME, startup.getStationById("s1")?.getFeatureById("f1")?.type)
        assertEquals(Startup.FeatureType.TRACK, startup.getFeaturesForStation("s2")?.single()?.type)
        // Both RSS features are returned in feed order, whatever their login visibility.
        assertEquals(listOf("f2", "f3"), startup.getStationById("s1")?.getFeatureByType(Startup.FeatureType.RSS)?.map { it.id })
        // A type the app does not know is read as no type, not as a failed feed.
        assertNull(startup.getStationById("s1")?.getFeatureById("f4")?.type)
        // a1 and a3 have different sources, so the filter is by type and station only.
        assertEquals(listOf("a1", "a3"), startup.getAdvertByType(Startup.AdvertType.MPU, "s1").map { it.id })
        // A station with no adverts gives an empty list, not null.
        assertTrue(startup.getAdvertByType(Startup.AdvertType.MPU, "s2").isEmpty())
        // An unknown station id gives null.
        assertNull(startup.getStationById("missing"))
    }

    @Test
    fun featureLoginVisibility() {
        val station = startup.getStationById("s1")!!
        val always = station.getFeatureById("f1")!!
        val loggedInOnly = station.getFeatureById("f2")!!
        val locked = station.getFeatureById("f3")!!
        // f1 has no loginVisibility and is shown while logged out.
        assertTrue(always.shouldShowForLoginState(false))
        assertFalse(loggedInOnly.shouldShowForLoginState(false))
        assertTrue(loggedInOnly.shouldShowForLoginState(true))
        // A locked feature is shown either way, but locked until the user logs in.
        assertTrue(locked.shouldShowForLoginState(false))
        assertTrue(locked.shouldLockForLoginState(false))
        assertFalse(locked.shouldLockForLoginState(true))
        // Only a locked feature is locked; one without a visibility rule is not.
        assertFalse(always.shouldLockForLoginState(false))
    }

    @Test
    fun analyticsConfigParametersReadBooleans() {
        val analytics = Gson().fromJson(
            """{"type": "ATINTERNET", "configParameters": [{"key": "a", "value": "TRUE"}, {"key": "b", "value": true},
                {"key": "c", "value": "yes"}, {"key": "d", "value": 3}]}""",
            Startup.Analytics::class.java
        )
        val (a, b, c, d) = analytics.configParameters!!
        // "TRUE" in capitals counts as a string spelling a boolean and reads as true.
        assertTrue(a.isValueStringBoolean && a.valueAsBoolean)
        // A JSON boolean is already a boolean, not a string spelling one.
        assertFalse(b.isValueStringBoolean)
        assertTrue(b.valueAsBoolean)
        // "yes" is neither a boolean spelling nor true.
        assertFalse(c.isValueStringBoolean || c.valueAsBoolean)
        // The number 3 does not read as true.
        assertFalse(d.valueAsBoolean)
    }

    @Test
    fun languageIsFoundByCodeWhateverItsCase() {
        val languages = Gson().fromJson(
            """{"languages": [{"code": "EN", "strings": {"ok": "OK"}}, {"code": "de", "strings": {"ok": "Gut"}}]}""",
            Languages::class.java
        )
        // The match ignores case both ways: "EN" is found by "en", and "de" by "DE".
        assertEquals("OK", languages.getLanguage("en")?.strings?.ok)
        assertEquals("Gut", languages.getLanguage("DE")?.strings?.ok)
        // A code with no language gives null.
        assertNull(languages.getLanguage("fr"))
    }
}
