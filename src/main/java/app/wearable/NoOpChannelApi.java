/*
 * Implements nd.e_2 without declaring any fields or methods of its own.
 */
package app.wearable;

public final class NoOpChannelApi implements nd.e_2 {
}
