/*
 * Holds a block scope and a user-facing reason, but only the reason can be read back.
 */
package app.blocking

class BlockReason(
    private val scope: BlockScope,
    private val reason: String
) {
    enum class BlockScope {
        ALL_DEVICES,
        API_VERSION,
        APP_VERSION_CODE,
        DEVICE_MODEL
    }

    fun getReason(): String {
        return reason
    }
}
