/*
 * Keeps one shared default with no activity host; its strings come from AppLifecycle's context at
 * first use and are empty if none is set.
 */
package app.lifecycle

import app.lifecycle4.ActivityHost
import auth.provider.ProviderDefaults

class AppDefaults (private var lifecycleManager: ActivityHost?,
                   private var languageStrings: LanguageStrings = LanguageStrings(AppLifecycle.context)): ProviderDefaults() {
    companion object {
        private var DEFAULT = AppDefaults(null)

        fun getDefault() = DEFAULT
    }
}
