/*
 * A plain holder whose recipients stay empty until the app assigns them.
 */
package app.context2

/** Settings of the debug tools; the stream test's report goes to these addresses (none: the mail app asks). */
class DebugSettings {
    var recipients: Array<String> = emptyArray()
}
