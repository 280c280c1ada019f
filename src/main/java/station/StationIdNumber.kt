/*
 * Joins every digit of a station id in order ("a1b2" gives 12) and reads them as one Int.
 */
package station

/**
 * The number in a station id ("u105" gives 105); null when the id holds no digits.
 */
class StationIdNumber(private val stationId: String) {

    /**
     * Also null when the digits overflow an Int, because toIntOrNull returns null rather than
     * throwing.
     */
    fun toNumber(): Int? = stationId.filter { it.isDigit() }.toIntOrNull()
}
