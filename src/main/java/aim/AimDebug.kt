package aim

/**
 * The debug hook an SDK configuration may carry; the ad SDK's configuration only holds it.
 */
open class AimDebug
