/*
 * Single no-argument callback named for a triggered record action.
 */
package app.record

interface RecordActionListener {
    fun onActionTriggered()
}
