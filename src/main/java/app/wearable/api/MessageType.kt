/*
 * Message kinds with fixed ids 0, 1 and 2, usable wherever ServiceApi takes an Identifiable.
 */
package app.wearable.api

enum class MessageType : Identifiable {
    IMAGE_REQ { override val id get() = 0 },
    IMAGE_RESPONSE { override val id get() = 1 },
    PLAYER{ override val id get() = 2 };

    companion object {
    }
}
