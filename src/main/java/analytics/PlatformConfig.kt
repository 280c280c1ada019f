/*
 * Open, empty configuration class that bounds the type parameter of EventProvider.
 */
package analytics

open class PlatformConfig
