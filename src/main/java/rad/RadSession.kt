/*
 * Supplies a session id per podcast key through a callback. It reuses the stored id while the
 * session is younger than the timeout, and otherwise mints a new UUID. Lookup, update or insert,
 * and the callback all run on an IO coroutine, so the result arrives on a background thread after
 * requestSession has returned.
 */
package rad

import com.obleno.core.podcast.internal.rad.db.SessionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.UUID

object RadSession {
    /**
     * Defaults to 86,400 seconds, one day.
     */
    private var sessionTimeoutSeconds: Long = 3600 * 24

    fun requestSession(podcastId:String, result:(String)->Unit) {

        val current = System.currentTimeMillis() / 1000
        val scope = CoroutineScope(Dispatchers.IO)
        var sessionId = ""
        scope.launch {
            val session = RadPersistentStore.findSession(podcastId)
            session?.let {
                // For example, with the default timeout and a session started at 1000, current
                // 87399 reuses the id, while 87400 starts a new one.
                if (current < (it.getStartTimestamp() + sessionTimeoutSeconds)) {
                    sessionId = it.getSessionId()
                } else {
                    sessionId = UUID.randomUUID().toString()
                    it.setStartTimestamp(current)
                    it.setSessionId(sessionId)
                }

                // The last-update time is refreshed on both branches before saving.
                it.setLastUpdateTimestamp(current)

                RadPersistentStore.updateSession(it)
                result(sessionId)
                return@launch
            }

            // No stored session, or no open database, means a new id whose start and last-update
            // times are both now.
            sessionId = UUID.randomUUID().toString()
            RadPersistentStore.insertSession(
                    SessionModel(
                    podcastId,
                    sessionId,
                            current,
                            current
                            )
            )

            result(sessionId)
        }
    }

    fun setSessionTimeout(seconds: Long) {
        sessionTimeoutSeconds = seconds
    }
}
