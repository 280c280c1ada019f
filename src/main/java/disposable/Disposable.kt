/*
 * A single call releases whatever the implementer set up.
 */
package disposable

/**
 * Something a binding set up (a listener, an observer, a running load) that must be released
 * when its screen goes away.
 */
interface Disposable {
    fun dispose()
}
