/*
 * Abstract DebugHandler base typed by a DebugConfig subtype; it declares no members.
 */
package debug

abstract class DebugProvider<PConfig : DebugConfig> : DebugHandler {

    companion object

}
