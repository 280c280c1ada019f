package app.location.internal;

/**
 * Implements dd.k_2 while declaring no members of its own.
 */
public final class NoOpApiOptions implements dd.k_2 {
}
