/*
 * Defines the contract for switching to another station, reporting success or failure through an
 * optional callback.
 */
package app.ellarex

interface EllaRexBehaviour {
    fun switchStationTo(stationId: String, callback: ((Boolean) -> Unit)?)
}
