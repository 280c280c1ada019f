/*
 * Profile options built on an Authentication, with one shared default instance built on
 * EmptyConfig.
 */
package config

import app.auth.Authentication
import app.auth.EmptyConfig
import profile.setup.ProfileOptions

class UserConfig(
    private var authentication: Authentication,
    private var genderNames: List<String> = ArrayList(),
    private var genderHint: String = "",
    private var languageStrings: LanguageStrings = LanguageStrings(ConfigManager.getContext())
) : ProfileOptions(authentication, genderNames, genderHint) {

    companion object {
        /**
         * Created when the companion first loads; its LanguageStrings reads whatever Context
         * ConfigManager holds at that moment.
         */
        private var DEFAULT_CONFIG = UserConfig(EmptyConfig())

        fun getInstance(): UserConfig {
            return DEFAULT_CONFIG
        }
    }
}
