/*
 * Open base type with no members; its empty companion object can still receive companion extension
 * functions.
 */
package consent4

open class ConfigBase {
  companion object
}
