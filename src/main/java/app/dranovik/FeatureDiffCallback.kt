package app.dranovik

import androidx.recyclerview.widget.DiffUtil
import com.renvolia.templateapp.core.startup.Startup

/**
 * The constructor takes the new list first, then the old one, the reverse of the usual order.
 */
class FeatureDiffCallback(private val newFeatures: List<Startup.Station.Feature>,
                          private val oldFeatures: List<Startup.Station.Feature>)
    : DiffUtil.Callback() {

    /**
     * Contents count as equal only when the features themselves are equal, so a feature whose id
     * stays the same while its data changes is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldFeatures[oldItemPosition] == newFeatures[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldFeatures[oldItemPosition].id == newFeatures[newItemPosition].id

    override fun getNewListSize(): Int = newFeatures.size

    override fun getOldListSize(): Int = oldFeatures.size
}
