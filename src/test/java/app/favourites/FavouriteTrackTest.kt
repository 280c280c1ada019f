/*
 * Serialises a FavouriteTrack made from a NowPlaying through Java object streams and checks the
 * copy it reads back. The track's artist is changed after the favourite is made, and the copy
 * still has the old artist. So the favourite keeps the values it had when it was built, including
 * the track's uid.
 */
package app.favourites

import com.renvolia.templateapp.core.tracks.NowPlaying
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** A favourite is a snapshot that the store writes to a file and reads back under the source track's uid. */
class FavouriteTrackTest {

    @Test
    fun aFavouriteKeepsTheTracksUidThroughTheStoresFile() {
        val track = NowPlaying().apply { theTitle = "Song"; title = "Song"; artist = "Band"; previewUrl = "http://x/p.mp3" }
        val uid = track.uid
        val favourite = FavouriteTrack(track)
        track.artist = "Other"

        // The favourite goes inside an ArrayList, and it is read back as a list from which
        // single() takes the one element.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(arrayListOf(favourite)) }.toByteArray()
        @Suppress("UNCHECKED_CAST")
        val read = (ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as List<FavouriteTrack>).single()

        // The uid read back equals the track's uid, which was taken before the change.
        assertEquals(uid, read.uid)
        assertEquals("Band", read.artist)
        assertEquals("http://x/p.mp3", read.previewUrl)
    }
}
