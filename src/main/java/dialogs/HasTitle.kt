/*
 * Lets a fragment supply the text its dialog's toolbar shows.
 */
package dialogs

interface HasTitle {
    fun getTitle(): String
}
