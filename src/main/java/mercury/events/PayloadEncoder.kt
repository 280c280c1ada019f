/*
 * Converts between byte arrays and Base64 strings without line breaks, returning null instead of
 * throwing when decoding or encoding fails.
 */
package mercury.events

import android.util.Base64

class PayloadEncoder {

    fun decode(encodedPayload: String): ByteArray? =
            try {
                Base64.decode(encodedPayload, Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                null
            }

    fun encode(payload: ByteArray): String? = try {
        Base64.encodeToString(payload, Base64.NO_WRAP)
    } catch (e: AssertionError) {
        null
    }

}
