@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

/**
 * Coroutine exception handler that passes exceptions to the registered handlers while handling
 * is enabled and keeps the ones that no handler took. Its `equals` treats
 * [GlobalExceptionHandlerDelegate] as the same handler.
 */
object GlobalExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    private val lock = Any()
    private val pendingExceptions: ArrayList<Throwable> = ArrayList()
    private val handlers: LinkedHashMap<Any, (Throwable) -> Unit> = LinkedHashMap()
    private var handlingEnabled: Boolean = false

    /**
     * True as soon as any handler was called. Handlers can't decline an exception, so having any
     * registered handler counts as consuming it.
     */
    private fun notifyHandlers(exception: Throwable): Boolean {
        var nonEmpty = false
        for (handler in handlers.values) {
            handler(exception)
            nonEmpty = true
        }
        return nonEmpty
    }

    /**
     * While disabled, exceptions are neither passed on nor kept. Handlers run while holding the
     * lock, so they must not wait on another thread that calls this.
     */
    fun handle(exception: Throwable): Boolean {
        synchronized(lock) {
            if (!handlingEnabled) {
                return false
            }
            val isConsumed: Boolean = notifyHandlers(exception)
            if (!isConsumed) {
                pendingExceptions.add(exception)
                return false
            }
            return true
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is GlobalExceptionHandler -> true
            is GlobalExceptionHandlerDelegate -> true
            else -> false
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A handled exception is reported back by throwing the shared marker exception.
        if (handle(exception)) {
            throw ExceptionSuccessfullyProcessed
        }
    }
}
