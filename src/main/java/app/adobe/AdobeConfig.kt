/*
 * Adobe-specific configuration type, with one shared default instance in its companion.
 */
package app.adobe

import analytics.BaseConfig

class AdobeConfig : BaseConfig() {

    companion object {
        val defaultConfig: AdobeConfig = AdobeConfig()
    }



}
