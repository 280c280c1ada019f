/*
 * Contract for deriving a Boolean from SharedPreferences, delivered through a callback rather than
 * returned.
 */
package app.updates

import android.content.SharedPreferences

interface PreferenceReader {

    fun read(preferences: SharedPreferences, callback: (data: Boolean) -> Unit)


}
