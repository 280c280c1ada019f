/*
 * Looks up typefaces by font name in an in-memory map and returns null for any name that is not
 * stored.
 */
package display

import android.graphics.Typeface

object FontCache {
    private var typefaces = HashMap<String, Typeface>()
    fun getTypeface(fontName: String): Typeface? {
        return typefaces[fontName]
    }
}
