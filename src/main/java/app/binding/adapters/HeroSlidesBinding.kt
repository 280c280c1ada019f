@file:JvmName("HeroBindingAdapter")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.home.hero.HeroSlideAdapter
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.core.startup.Startup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.Disposable

/**
 * Binds hero slide data to a [ViewPager2].
 *
 * Creates a [HeroSlideAdapter], sets it as the pager's adapter, configures
 * user-input so that a single slide disables swiping, starts the auto-scroll
 * timer, and cleans up on unbind.
 *
 * @param slides         [LiveDataHolder] providing the list of [Startup.Station.Feature.HeroSlide] items.
 * @param callback       Optional [NewsCallback] for item interactions.
 * @param lifecycleOwner The lifecycle owner passed to the adapter.
 */
@JvmName("setHeroSlides")
fun ViewPager2.bindHeroSlides(
    slides: LiveDataHolder<List<Startup.Station.Feature.HeroSlide>>?,
    callback: NewsCallback?,
    lifecycleOwner: LifecycleOwner?,
) {

    // Nothing to bind without a lifecycle owner
    lifecycleOwner ?: return

    val currentItems = slides?.data?.value ?: emptyList()
    // Swiping is allowed only with two or more slides, so zero or one slide locks the pager.
    isUserInputEnabled = currentItems.size > 1

    val adapter = HeroSlideAdapter(lifecycleOwner, currentItems, callback)

    val slidesObserver = Observer<List<Startup.Station.Feature.HeroSlide>> {
        updateHeroSlides(this, adapter, it)
    }
    // Without a callback to remove it, the observer follows lifecycleOwner.
    if (callback != null) slides?.data?.observeForever(slidesObserver) else slides?.data?.observe(lifecycleOwner, slidesObserver)

    this.adapter = adapter
    // The timer starts after the adapter is set, so currentItem refers to this adapter's items.
    startSlideTimer(this, adapter)

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            slides?.data?.removeObserver(slidesObserver)
            adapter.onBindViewModel()
            this@bindHeroSlides.adapter = null
        }
    })
}

private fun updateHeroSlides(
    pager: ViewPager2,
    adapter: HeroSlideAdapter,
    newSlides: List<Startup.Station.Feature.HeroSlide>,
) {
    // The same swipe rule as the initial bind, applied again whenever the slide count changes.
    pager.isUserInputEnabled = newSlides.size > 1
    adapter.submitSlides(newSlides)
}

private fun startSlideTimer(pager: ViewPager2, adapter: HeroSlideAdapter) {
    // A timer that is still open is already driving the pager
    if (adapter.getAutoScrollJobIfStarted()?.isClosedForReceive == false) return
    val ticker = adapter.getAutoScrollJob()
    // The loop runs on the main thread, which pager updates need, and it ends when the ticker
    // channel closes.
    CoroutineScope(Dispatchers.Main).launch {
        for (tick in ticker) {
            // Ticks with fewer than two slides are skipped, which also keeps itemCount from being
            // zero in the modulo below.
            if (adapter.getHeroSlides().size > 1) {
                // This wraps from the last slide to the first. With 3 slides, item 2 becomes (2 +
                // 1) % 3 = 0.
                pager.currentItem = (pager.currentItem + 1) % adapter.itemCount
            }
        }
    }
}
