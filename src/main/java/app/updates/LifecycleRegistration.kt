package app.updates

import app.lifecycle4.ActivityHost

/**
 * Holds the host, target activity class and update providers for a registration.
 */
open class LifecycleRegistration(
    private val lifecycleManager: ActivityHost?,
    private val targetActivity: Class<*>?,
    behaviour: UpdateBehaviour?,
    private val providers: List<UpdateProvider<*>>
)
