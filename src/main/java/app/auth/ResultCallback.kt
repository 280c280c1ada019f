/*
 * A fun interface, so a Kotlin lambda can stand in for the callback.
 */
package app.auth

/**
 * Receives the result of a login or subscription step.
 */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
