/*
 * Callback told each new status value, whose type is generic.
 */
package app.listener

interface StatusListener<Status> {
    fun onStatusChanged(status: Status)
}
