/*
 * Declares no fields or methods, so instances carry no state.
 */
package app.wearable;

public final class ReservedHolder {
}
