package app.lifecycle

import android.content.Context
import com.renvolia.u105.R.string as StringResources

// Error strings resolved from resources; empty when no context is available.
class LanguageStrings(context: Context?) {

    /**
     * Resolved once at construction; later locale changes are not reflected.
     */
    private var networkError: String = context?.getString(StringResources.networkError) ?: ""
    private var facebookGenericError: String = context?.getString(StringResources.facebookGenericError) ?: ""

    override fun toString(): String {
        return "LanguageStrings(networkError='$networkError', facebookGenericError='$facebookGenericError')"
    }
}
