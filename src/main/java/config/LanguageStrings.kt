/*
 * Loads title and subtitle strings, falling back to empty strings without a Context.
 */
package config

import android.content.Context
import com.renvolia.u105.R

class LanguageStrings(context: Context?) {
    private var title: String = context?.getString(R.string.title) ?: ""
    private var subtitle: String = context?.getString(R.string.subtitle) ?: ""
}
