/*
 * Data-binding entry that wires an ad slot from layout variables. Either argument may be null, and
 * a null listener keeps whatever listener the view already has.
 */
package adverts

import adrequest.AdRequest2
import com.renvolia.framework.adverts.view.AIMAdView

/** Binding adapter of the screens' ad slots (AIMAdView): the request's listener, then its ad model. */
object AdBindings {

    /**
     * The listener goes first, so it hears the view the model's ad is shown in; a null model
     * leaves the slot as it is.
     */
    @JvmStatic
    fun bindAd(view: AIMAdView, adModel: AdModel?, listener: AdRequest2?) {
        listener?.let { view.setListener(it) }
        adModel?.let { view.setConfig(it) }
    }
}
