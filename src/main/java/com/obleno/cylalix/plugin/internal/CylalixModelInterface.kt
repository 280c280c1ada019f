/*
 * Declares only an empty listener type nested in the model interface.
 */
package com.obleno.cylalix.plugin.internal

/** The Cylalix (OMID measurement) model, as the plugin listens to it. */
interface CylalixModelInterface {
    interface Listener
}
