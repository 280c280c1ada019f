package app.auth

/** An authentication setup that profile options and authenticators carry. */
interface Authentication

/** Base of the authentication configurations ([EmptyConfig], [BaseConfig]). */
interface Config : Authentication

/** Supplies authentication to [AuthConfig]; [auth.config.DefaultAuthenticationProvider] is the default. */
interface AuthenticationProvider
