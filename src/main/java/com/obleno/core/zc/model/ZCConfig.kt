package com.obleno.core.zc.model

/**
 * The ad SDK's zc configuration: general settings, and each module's configuration under its
 * module id.
 */
class ZCConfig(
    val general: General = General(),
    val modules: Map<String, Any> = emptyMap()
) {
    /**
     * @param sessionIdLifetime how long a session id lives, in seconds; null keeps the SDK's own
     * @param userAgentType "webWithAppInfo" adds "name/version" of the app to the User-Agent
     * @param motionActivity the data collector's motion-activity tracking
     */
    class General(
        val sessionIdLifetime: Long? = null,
        val userAgentType: String? = null,
        val motionActivity: MotionActivity = MotionActivity()
    )

    /** @param maxNumberOfActivities how many buffered activity transitions a poll takes at most */
    class MotionActivity(val maxNumberOfActivities: Int = 10)
}
