package app.location.internal;

/**
 * Implements dd.b_2 while declaring no members of its own.
 */
public final class NoOpLocationCallback implements dd.b_2 {
}
