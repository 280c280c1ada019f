/*
 * Implements dd.i_2 without declaring any members of its own.
 */
package app.location.internal;

public final class NoOpCallbacks implements dd.i_2 {
}
