/*
 * Formats a byte as two lowercase hex digits: 10 gives "0a" and -1 gives "ff".
 */
package obleno.podcast

internal object HexFormatter : (Byte) -> String {
    override fun invoke(value: Byte): String = String.format("%02x", value)
}
