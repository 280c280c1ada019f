/*
 * Gives a type an integer id; MessageType entries supply fixed ones.
 */
package app.wearable.api

interface Identifiable {
    val id: Int
}
