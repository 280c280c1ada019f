/*
 * Abstract base typed by provider defaults, covariant in APConfig, with no members.
 */
package auth.provider

abstract class ProviderConfigBase<out APConfig : ProviderDefaults>
