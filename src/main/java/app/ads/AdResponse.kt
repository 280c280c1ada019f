/*
 * Pairs a list of adverts with the provider that supplied them.
 */
package app.ads

import com.renvolia.framework.adverts.aim.AdProviderAIM

class AdResponse {
    var adProvider: AdProviderAIM.Provider? = null
    var adverts: List<Advert>? = null
}
