/*
 * A single no-argument refresh call that each implementer defines.
 */
package mapext

interface Refreshable {
    fun refresh()
}
