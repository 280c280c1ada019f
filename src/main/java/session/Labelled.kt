/*
 * Declares a single getter that implementers use to supply a text label.
 */
package session

interface Labelled {
    fun getLabel(): String
}
