package config

import android.content.Context

class LanguageStrings(context: Context?) {
    /**
     * A null context gives empty title and subtitle.
     */
    private var title: String = context?.getString(R.string.title) ?: ""
    private var subtitle: String = context?.getString(R.string.subtitle) ?: ""
}
