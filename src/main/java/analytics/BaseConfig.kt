/*
 * Empty abstract base that bounds the configuration type parameter of ProviderConfig.
 */
package analytics

abstract class BaseConfig
