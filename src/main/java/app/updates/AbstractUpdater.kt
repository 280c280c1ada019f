package app.updates

/**
 * Type parameter is bounded by LifecycleRegistration, nullable.
 */
abstract class AbstractUpdater<UpdaterConfig : LifecycleRegistration?>
