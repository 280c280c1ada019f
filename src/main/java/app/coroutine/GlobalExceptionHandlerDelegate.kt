/*
 * Gives a separately constructed CoroutineExceptionHandler that forwards context operations and
 * exception handling to the GlobalExceptionHandler singleton, so contexts built from either behave
 * alike. Equality matches the singleton in both directions, so the two count as the same handler.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that forwards everything to [GlobalExceptionHandler] and counts as equal to it.
 */
class GlobalExceptionHandlerDelegate : CoroutineExceptionHandler {
    private val instance = GlobalExceptionHandler

    /**
     * The call is made on the singleton, so the resulting context holds the singleton rather than
     * this delegate.
     */
    override fun plus(context: CoroutineContext): CoroutineContext {
        return instance.plus(context)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return instance.get(key)
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is GlobalExceptionHandlerDelegate -> true
            is GlobalExceptionHandler -> true
            else -> false
        }
    }

    override val key: CoroutineContext.Key<*>
        get() = instance.key

    /**
     * Must match the singleton's hash because equals calls the two equal; hash-based collections
     * would otherwise treat them as different keys.
     */
    override fun hashCode(): Int {
        return GlobalExceptionHandler.hashCode()
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        instance.handleException(context, exception)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return instance.minusKey(key)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return instance.fold(initial, operation)
    }
}
