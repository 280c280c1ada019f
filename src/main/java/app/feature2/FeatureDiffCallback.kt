/*
 * Feeds DiffUtil the old and new search category lists when the search adapter swaps its data. The
 * constructor takes the new list first and the old one second, and content checks defer to the
 * item check.
 */
package app.feature2

import androidx.recyclerview.widget.DiffUtil
import app.search.SearchRepo

internal class FeatureDiffCallback(private val newFeatures: List<app.search.SearchRepo.SearchCategory>,
                                   private val oldFeatures: List<app.search.SearchRepo.SearchCategory>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldFeatures == newFeatures

    override fun getOldListSize() = oldFeatures.size

    override fun getNewListSize() = newFeatures.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)

}
