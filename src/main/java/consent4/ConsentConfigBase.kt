/*
 * Open, memberless base type that bounds the config type parameter of ConsentProviderBase.
 */
package consent4

open class ConsentConfigBase {
  companion object {
  }
}
