/*
 * Holds the lifecycle host, target activity, update behaviour and providers, each exposed
 * read-only through an overridable getter.
 */
package app.updates

import app.lifecycle4.ActivityHost

open class LifecycleRegistration(
    private val lifecycleManager: ActivityHost?,
    private val targetActivity: Class<*>?,
    private val behaviour: UpdateBehaviour?,
    private val providers: List<UpdateProvider<*>>
) {
    open fun getLifecycleManager(): ActivityHost? = lifecycleManager
    open fun getBehaviour(): UpdateBehaviour? = behaviour
    open fun getTargetActivity(): Class<*>? = targetActivity
    open fun getProviders(): List<UpdateProvider<*>> = providers
}
