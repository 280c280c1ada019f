/*
 * Fills the social-items list from a LiveData holder: the adapter and empty state are seeded from
 * the current value, then an observer keeps both in sync. Whether a callback is given decides how
 * long the observer lives, and the callback's disposal removes it.
 */
@file:JvmName("SocialItemsBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.EmptyStateSocialItemRecyclerView
import disposable.Disposable as Disposable2
import social3.SocialAdapter

fun EmptyStateSocialItemRecyclerView.setSocialItems(
    feature: Startup.Station.Feature?,
    socialItemsData: LiveDataHolder<List<SocialItem>>?,
    noEntriesDrawableRes: Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: SocialItemsCallback?,
    addPlayBarPadding: Boolean
){
    // Without a lifecycle owner or a feature nothing is bound.
    lifecycleOwner ?: return
    feature ?: return

    // A missing holder or a null value gives an empty list, so the empty state is shown first.
    val items = socialItemsData?.data?.value ?: emptyList()
    updateEmptyState(items, feature, noEntriesDrawableRes)

    val adapter = SocialAdapter(
        context,
        LanguagesFeedRepo.strings,
        lifecycleOwner,
        items,
        callback
    )

    // A null emission is treated as an empty list for both the adapter and the empty state.
    val observer = Observer<List<SocialItem>> {
        adapter.updateItems(it ?: emptyList())
        updateEmptyState(it ?: emptyList(), feature, noEntriesDrawableRes)
    }
    // With a callback, observeForever ignores the lifecycle, so this observer lives until the
    // disposable below removes it; without one, the observer follows lifecycleOwner.
    if (callback != null) socialItemsData?.data?.observeForever(observer) else socialItemsData?.data?.observe(lifecycleOwner, observer)

    setAdapter(adapter)

    if (addPlayBarPadding) applyListPadding()

    // The callback's disposable removes the observer.
    callback?.addDisposable(object: Disposable2{
        override fun dispose() {
            socialItemsData?.data?.removeObserver(observer)
        }

    })
}
