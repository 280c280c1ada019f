/*
 * Wraps one CancellationTokenSource, which backs every token handed out, so a single cancel()
 * marks all of them canceled.
 */
package tasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Cancels a pending location request: token() is handed to the request, cancel() ends it.
 */
class CancelSource {
    private val source = CancellationTokenSource()

    fun token(): CancelToken = CancelToken(source.token)

    fun cancel() = source.cancel()

    class CancelToken(val token: CancellationToken) {
        // Becomes true once the source's cancel() has run.
        fun isCanceled(): Boolean = token.isCancellationRequested
    }
}
