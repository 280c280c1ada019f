/*
 * Empty final class that declares no fields, constructors or methods.
 */
package app.wearable;

public final class WearableConstants {}
