/*
 * Empty implementation of nd.g_2 that declares no fields or methods.
 */
package app.wearable;

public final class NoOpDataApi implements nd.g_2 {
}
