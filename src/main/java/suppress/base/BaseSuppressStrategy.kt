/*
 * A strategy whose addSuppressed subclasses override; the base ignores both throwables it is
 * given.
 */
package suppress.base

/**
 * Adds a suppressed exception to its cause where the platform can; the base has no
 * Throwable.addSuppressed to call, so the exception is dropped.
 */
internal open class BaseSuppressStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
