/*
 * Writes the snapshot's JSON under the key that ServiceSnapshot.clear removes, applying the edit
 * asynchronously.
 */
package app.player2

import android.content.SharedPreferences

fun ServiceSnapshot.saveSnapshot(
    settings: SharedPreferences
) {
    val editor = settings.edit()
    editor.putString("last_known_service", toJson())
    editor.apply()
}
