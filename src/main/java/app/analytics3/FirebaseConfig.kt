/*
 * Provides one shared FirebaseConfig through getInstance, created once with the companion object.
 */
package app.analytics3

import analytics.BaseConfig

class FirebaseConfig() : BaseConfig() {
    companion object {
        private var instance = FirebaseConfig()
        @JvmStatic
        fun getInstance(): FirebaseConfig {
            return instance
        }
    }
}
