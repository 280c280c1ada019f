/*
 * Toggles a NowPlaying track in FavouritesStore on a Robolectric activity. The first toggle adds
 * the track at once. The second toggle only shows a confirm dialog, and the track stays a
 * favourite until the dialog's positive button is clicked. The language strings are set first
 * because the toast and the dialog take their texts from them.
 */
package app.favourites

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.tracks.NowPlaying
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A track is favourited at once; taking it out again waits for the user to confirm. */
@RunWith(RobolectricTestRunner::class)
class FavouritesStoreTest {

    @Test
    fun aTrackIsAddedAtOnceAndRemovedOnlyAfterConfirming() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val track = NowPlaying().apply { theTitle = "Song"; artist = "Band" }
        val results = mutableListOf<Boolean>()
        // The toast and dialog texts come from the languages feed.
        Languages.DEFAULT_STRINGS.apply { track_added_to_favourites = "Added"; track_removed_from_favourites = "Removed"; ok = "OK"; cancel = "Cancel" }

        FavouritesStore.toggleFavourite(activity, track) { results += it }
        // The store's live list holds the added track at once.
        assertTrue(FavouritesStore.isFavourite(track))
        assertEquals(1, FavouritesStore.trackFavouritesLiveData.value?.size)

        FavouritesStore.toggleFavourite(activity, track) { results += it }
        // The track is still a favourite, because removal waits for the dialog.
        assertTrue(FavouritesStore.isFavourite(track))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets work posted to the main looper by the click finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Each toggle ran its callback once, and both times with true.
        assertEquals(listOf(true, true), results)
        assertFalse(FavouritesStore.isFavourite(track))
    }
}
