/*
 * Abstract Provider parameterized by a BaseConfig subtype; it adds no members.
 */
package analytics

abstract class ProviderConfig<PConfig: BaseConfig>: Provider
