/*
 * Empty open Marker implementation that subclasses extend to become registrable listeners.
 */
package app.listeners

import app.marker.Marker

open class ListenerAdapter : Marker
