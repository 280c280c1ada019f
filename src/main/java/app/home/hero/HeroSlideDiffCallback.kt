/*
 * Tells DiffUtil how two hero slide lists differ: slides count as the same item when their ids are
 * equal, and as the same content when type, title, url, videoUrl and linkUrl all match.
 */
package app.home.hero

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.startup.Startup
import logging.AppLogger

/**
 * The new list comes first and the old list second; swapping the arguments would make DiffUtil
 * report inserts as removals and the reverse.
 */
class HeroSlideDiffCallback(private val newSlides: List<Startup.Station.Feature.HeroSlide>,
                            private val oldSlides: List<Startup.Station.Feature.HeroSlide>) : DiffUtil.Callback() {
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Each comparison logs the pair's types and ids at debug level before deciding on ids alone.
    AppLogger.debug("oldSlides[$oldItemPosition].type ${oldSlides[oldItemPosition].type} :: " +
        "newSlides[$newItemPosition].type ${newSlides[newItemPosition].type}")
    AppLogger.debug("oldSlides[$oldItemPosition].id ${oldSlides[oldItemPosition].id} :: newSlides[$newItemPosition].id ${newSlides[newItemPosition].id}")
    return oldSlides[oldItemPosition].id == newSlides[newItemPosition].id
  }
  /**
   * Contents are equal when every shown field matches, so a slide that keeps its id but changes its
   * type, title, image or links is rebound.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldSlides[oldItemPosition].let { o -> newSlides[newItemPosition].let { n ->
      o.type == n.type && o.title == n.title && o.url == n.url && o.videoUrl == n.videoUrl && o.linkUrl == n.linkUrl } }
  override fun getOldListSize(): Int = oldSlides.size
  override fun getNewListSize(): Int = newSlides.size
}
