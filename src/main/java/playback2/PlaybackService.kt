/*
 * Abstract Android Service base that declares only an empty companion object.
 */
package playback2

import android.app.Service

abstract class PlaybackService : Service() {

    companion object

}
