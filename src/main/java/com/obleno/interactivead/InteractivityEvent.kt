/*
 * The three requests an interactive ad's controller can raise to its listener.
 */
package com.obleno.interactivead

/** What an interactive ad's action asks of the ad and its owner. */
enum class InteractivityEvent {
    SKIP_AD,
    AD_WILL_BE_SKIPPED,
    EXTEND_AD
}
