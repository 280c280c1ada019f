/*
 * Holds one shared ConsentConfig, created when the class loads and returned by getInstance.
 */
package app.consent2

import consent4.ConsentConfigBase

/**
 * ConsentConfig
 *
 * Config for consent
 *
 */
class ConsentConfig : ConsentConfigBase() {
    companion object {
        private var instance = ConsentConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
