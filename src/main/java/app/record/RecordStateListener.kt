/*
 * Single no-argument callback named for a change of record state.
 */
package app.record

interface RecordStateListener {
    fun onStateChanged()
}
