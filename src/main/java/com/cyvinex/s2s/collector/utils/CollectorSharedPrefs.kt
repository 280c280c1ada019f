/*
 * Reads a cached string and keeps a persistent ID in the private "Settings" shared preferences,
 * creating that ID the first time it is requested.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {

    companion object {
        const val SHARED_PREFS_FILE = "Settings"
        private const val SUI_ID = "suiId"
        private const val ID = "sui_ac_id"

        fun getCachedOldSuiJson(context: Context): String? =
            context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
                .getString(SUI_ID, null)

        fun getCachedIDOrCreateNew(context: Context): String {
            val sharedPrefs =
                context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            // A missing key and a stored empty string both lead to generating a new ID; apply()
            // saves it in the background while the ID is returned at once.
            val storedId = sharedPrefs.getString(ID, "") ?: ""
            if (storedId.isEmpty()) {
                val id = IDGen.generateID()
                sharedPrefs.edit().putString(ID, id).apply()
                return id
            }

            return storedId
        }


    }
}
