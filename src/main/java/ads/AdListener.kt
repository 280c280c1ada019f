/*
 * Provider-state listener whose callbacks default to no-ops, so an implementer overrides only what
 * it needs.
 */
package ads

/** Hears a provider's state: its SDK is ready, or its config was replaced. */
interface AdListener {
    fun onReady() {}

    fun onConfigChanged() {}
}
