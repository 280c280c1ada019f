/*
 * Builds and splits media ids in which a bar separates parent from leaf and a slash may follow the
 * category. createMediaId joins a category and an id with '/|'. getParentId and getLeafId take the
 * last two bar-separated parts, and getHierarchy returns the parts with the first one cut at its
 * slash.
 */
package automedia

import kotlin.text.Regex

object MediaIdHelper {

    private const val TAG = "MediaIDHelper"

    /**
     * Example: 'genre' and '7' give 'genre/|7'.
     */
    fun createMediaId(categoryType: String, mediaId: String): String {
        return categoryType + "/|" + mediaId
    }

    /**
     * Ids that start with '/' come back whole as one element. Example: 'genre/rock|7' splits to
     * ['genre/rock', '7'], and the first part is cut at its slash, giving ['genre', '7'].
     */
    fun getHierarchy(mediaID: String): Array<String> {
        return if (mediaID.indexOf('/') != 0) {
            if (mediaID.indexOf('|') >= 0) {
                mediaID.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                throw NullPointerException()
            }.let {
                if (it.size == 2) {
                    if (it[0].isNotEmpty()) {
                        val slashPos = it[0].indexOf("/")
                        if (slashPos != -1) {
                            it[0] = it[0].substring(0, slashPos)
                        }
                    }
                    it
                } else {
                    // Anything other than a "parent|leaf" pair is split once on the first slash
                    mediaID.split(Regex("/"), 2).toTypedArray()
                }
            }
        } else {
            arrayOf(mediaID)
        }
    }

    /**
     * Trailing empty parts are dropped first: 'a|b|c' gives 'b', 'a|b|' gives 'a', and an id
     * without a bar gives null.
     */
    fun getParentId(musicID: String): String? {
        return musicID.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray().let {
            if (it.size > 1) {
                it[it.size - 2]
            } else null
        }
    }

    /**
     * Takes the last part that remains: 'a|b|c' gives 'c', and an id without a bar gives null.
     */
    fun getLeafId(musicID: String): String? {
        return musicID.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray().let {
            if (it.size > 1) {
                it[it.size - 1]
            } else null
        }
    }
}
