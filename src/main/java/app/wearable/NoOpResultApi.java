/*
 * Implements nd.a_2 without declaring any fields or methods of its own.
 */
package app.wearable;

public final class NoOpResultApi implements nd.a_2 {
}
