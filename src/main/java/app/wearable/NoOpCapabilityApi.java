/*
 * Declares no members; NodeApiClient creates one and casts nodeApi back to it.
 */
package app.wearable;

public final class NoOpCapabilityApi implements nd.p_2 {
}
