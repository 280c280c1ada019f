/*
 * Holds one queued upload bundle, with its target URL, JSON body and the stored event ids it
 * covers, plus the mutable retry count, last attempt time and in-flight job that the uploader
 * updates.
 */
package rad

import kotlinx.coroutines.Job

class UploadSession(
    val url: String,
    var retryCount: Int,
    var lastRetryTimestamp: Long,
    val content: String,
    val listEventsId: List<Int>,
    var job: Job?,
) {

    /**
     * Compares all six properties, including the mutable ones, so equality changes as retries
     * advance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadSession) return false

        return url == other.url &&
                retryCount == other.retryCount &&
                lastRetryTimestamp == other.lastRetryTimestamp &&
                content == other.content &&
                listEventsId == other.listEventsId &&
                job == other.job
    }

    /**
     * Same 31-multiplier scheme over the properties compared in equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + retryCount
        result = 31 * result + lastRetryTimestamp.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + listEventsId.hashCode()
        result = 31 * result + (job?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadSession(url=$url, retryCount=$retryCount, lastRetryTimestamp=$lastRetryTimestamp, content=$content, listEventsId=$listEventsId, job=$job)"
    }
}
