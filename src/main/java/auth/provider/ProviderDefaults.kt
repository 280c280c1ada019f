/*
 * Open defaults type for auth providers; its companion object is empty.
 */
package auth.provider

open class ProviderDefaults {
    companion object {
    }
}
