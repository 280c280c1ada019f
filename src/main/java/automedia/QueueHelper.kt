/*
 * Converts track metadata into session queue items and searches such queues by queue id or by
 * media id, returning the position or -1 when there is no match. QueueData pairs a title with a
 * queue.
 */
package automedia

import android.annotation.TargetApi
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
object QueueHelper {

    private val TAG = "QueueHelper"

    fun toQueueItems(tracks: Iterable<MediaMetadataCompat>): ArrayList<QueueItem> {
        val queue: ArrayList<QueueItem> = ArrayList()
        var count: Long = 0
        for (track in tracks) {
            // Queue ids are assigned 0, 1, 2 in iteration order, so for a queue built here each
            // queue id equals its list index.
            queue.add(QueueItem(track.description, count++))
        }
        return queue
    }

    fun indexOfQueueId(queue: Iterable<QueueItem>, queueId: Long): Int {
        var result = 0
        for (item in queue) {
            if (queueId == item.queueId) {
                return result
            }
            result++
        }
        return -1
    }

    fun indexOfMediaId(queue: Iterable<QueueItem>, mediaId: String): Int {
        var result = 0
        for (item in queue) {
            if (mediaId == item.description.mediaId) {
                return result;
            }
            result++
        }
        return -1
    }

    /**
     * A null queue is never valid. For a queue of size 3, only indices 0 to 2 pass.
     */
    fun isValidIndex(index: Int, queue: List<QueueItem>?): Boolean {
        return queue != null && index >= 0 && index < queue.size
    }

    class QueueData {
        var title: String? = null
        var queue: List<QueueItem>? = null
    }
}
