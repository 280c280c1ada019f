/*
 * Single-method callback contract that receives an Event.
 */
package analytics

interface EventListener2 {
    fun onEvent(event: Event)
}
