/*
 * Shows the newest ElleNix item from ODFeedRepo in a hero slide. load stores the slide, shows the
 * current item at once if there is one, then registers itemObserver so later non-null items run
 * showElleNix again; onCleared removes that observer. showElleNix prepares a
 * PlayerDownloadViewModel, formats the publish date, binds the child ODItemVM and makes this VM
 * its host, so download requests from the child reach this VM's host through openDownload. player
 * is read in showElleNix, so it must be assigned before load.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.media.PlayerDownloadViewModel
import app.binding.adapters.ActionType
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.theme.ColorCode
import baseviewmodel.HostedBaseViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM
import app.datetime.FlexibleDateFormatter
import download.DownloadRequest
import java.util.Date
import java.util.Locale
import playback3.PlayerController

class ElleNix1VM : HostedBaseViewModel<ElleNix1VM.Host>(), ODItemVM.View {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    /**
     * Lateinit: Kotlin throws if showElleNix runs before this is assigned, so set it before load
     * or any observer callback.
     */
    lateinit var player: PlayerController

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    private val dateText = MutableLiveData<String>()
    @get:JvmName("lazyOdItemVM")
    private val odItemVM by LazyViewModel(this, ODItemVM::class)

    /**
     * Null emissions are skipped, so the last item shown stays on screen rather than being
     * cleared.
     */
    private val itemObserver =
        Observer<ODItem?> { if (it != null) showElleNix(it) }

    private val descriptionVisible = MutableLiveData<Boolean>()

    /**
     * As ODItemVM.View, this receives requests once showElleNix has made it the child's host; it
     * does nothing when no host is attached.
     */
    override fun openDownload(downloadRequest: DownloadRequest) {
        host?.openDownload(downloadRequest)
    }

    fun getDateText(): MutableLiveData<String> = dateText

    fun getDescriptionVisible(): MutableLiveData<Boolean> = descriptionVisible

    fun getOdItemVM(): ODItemVM = odItemVM

    override fun onCleared() {
        super.onCleared()
        ODFeedRepo.stopObservingElleNix(itemObserver)
    }

    fun load(slide: Startup.Station.Feature.HeroSlide) {
        heroSlide = slide
        // Shows whatever item is already present before observing, so the slide has content
        // without waiting for the next change.
        ODFeedRepo.getElleNix()?.let { showElleNix(it) }
        ODFeedRepo.startObservingElleNix(itemObserver)
    }

    fun openMoreInfo() {
        host?.onAction(ActionType.MORE_INFO)
    }

    fun showElleNix(latestODItem: ODItem) {

        // A new PlayerDownloadViewModel is built on every call and not kept; the item is also
        // passed as its own one-element list.
        PlayerDownloadViewModel().init(latestODItem, listOf(latestODItem), player)

        val date = Date(latestODItem.publishDateMs)
        val l = Locale.getDefault()
        // Pattern "d MMM yyyy" gives the day without a leading zero, a short month name and a
        // four-digit year, in the device's default locale.
        val dateStr = FlexibleDateFormatter().format(date, "d MMM yyyy", l)
        dateText.value = dateStr

        odItemVM.bind(Startup.LayoutType.THEME_ONE, latestODItem, listOf(latestODItem))
        // Host is assigned after bind, and again on every later item.
        odItemVM.host = this

        // False for both a null and an empty description.
        descriptionVisible.value = !latestODItem.description.isNullOrEmpty()

    }

    interface Host : HostedViewModel.ViewModelHost<ElleNix1VM> {
        fun openDownload(downloadRequest: DownloadRequest)
        fun onAction(actionType: ActionType)
    }

}
