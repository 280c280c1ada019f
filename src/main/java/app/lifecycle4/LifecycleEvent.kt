/*
 * Lifecycle steps a host can report, plus UNKNOWN outside them.
 */
package app.lifecycle4

enum class LifecycleEvent {
    UNKNOWN,
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
