/*
 * Declares an empty final class with no members or behavior.
 */
package player;

public final class MarkerTypeB {
}
