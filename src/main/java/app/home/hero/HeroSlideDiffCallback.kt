package app.home.hero

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.startup.Startup
import logging.AppLogger

/**
 * Slides match by id alone; the constructor takes the new list first, then the old.
 */
class HeroSlideDiffCallback(private val newSlides: List<Startup.Station.Feature.HeroSlide>,
                            private val oldSlides: List<Startup.Station.Feature.HeroSlide>) : DiffUtil.Callback() {
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    AppLogger.debug("oldSlides[$oldItemPosition].type ${oldSlides[oldItemPosition].type} :: " +
        "newSlides[$newItemPosition].type ${newSlides[newItemPosition].type}")
    AppLogger.debug("oldSlides[$oldItemPosition].id ${oldSlides[oldItemPosition].id} :: newSlides[$newItemPosition].id ${newSlides[newItemPosition].id}")
    return oldSlides[oldItemPosition].id == newSlides[newItemPosition].id
  }
  /**
   * Contents count as equal whenever ids match, so a slide whose id is unchanged but whose other
   * fields changed gets no change notification.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areItemsTheSame(oldItemPosition, newItemPosition)
  override fun getOldListSize(): Int = oldSlides.size
  override fun getNewListSize(): Int = newSlides.size
}
