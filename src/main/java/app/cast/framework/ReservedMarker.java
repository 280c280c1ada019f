/*
 * Empty class; SessionCallbacks accepts one in its constructor but never uses it.
 */
package app.cast.framework;

public final class ReservedMarker {
}
