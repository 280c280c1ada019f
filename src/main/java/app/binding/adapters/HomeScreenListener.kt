/*
 * Adds nothing to StationClickListener; it only gives listeners a distinct type.
 */
package app.binding.adapters

import app.drawer.stationswitcher.StationClickListener

interface HomeScreenListener : StationClickListener
