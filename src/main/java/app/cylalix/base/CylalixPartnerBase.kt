/*
 * Abstract HostedViewModel base; subclasses may override createEmptyParams, which builds a
 * BannerInfo with three null fields.
 */
package app.cylalix.base

import app.livedata.HostedViewModel
import banner.BannerInfo

internal abstract class CylalixPartnerBase<T : HostedViewModel.ViewModelHost<*>> : HostedViewModel<T>() {
    protected open fun createEmptyParams() = BannerInfo(null, null, null, "", "")
}
