/*
 * Describes an action by icon resource, action string and display name.
 */
package playback3

interface ActionDescriptor {
    fun getIconRes(): Int
    fun getAction(): String
    fun getName(): String
}
