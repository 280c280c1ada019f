/*
 * Abstract event factory parameterized by a PlatformConfig subtype; it adds no members.
 */
package analytics

abstract class EventProvider<PConfig: PlatformConfig>: EventFactory
