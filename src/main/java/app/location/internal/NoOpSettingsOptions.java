package app.location.internal;

/**
 * Implements dd.s_2 while declaring no members of its own.
 */
public final class NoOpSettingsOptions implements dd.s_2 {
}
