package app.binding.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds equal spacing around every cell and a separate bottom gap under the last item.
 */
class SpaceItemDecoration(space: Int, spaceLastRow: Int) : RecyclerView.ItemDecoration() {

    // The space to use on the bottom of the last row cells
    private val lastRowSpacing: Int = spaceLastRow

    // The space to use for every other space position
    private val edgeSpacing: Int = space / 2

    /**
     * Parent padding equals half the space, so with each cell's half-space margins the outer edges
     * match the gaps between cells.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If the padding is not what we want, then set it
        if (parent.paddingLeft != edgeSpacing)  {
            // Setting padding only when it differs avoids re-requesting layout on every offset
            // pass.
            parent.setPadding(edgeSpacing, edgeSpacing, edgeSpacing, edgeSpacing)
            parent.clipToPadding = false
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // Set the space around each cell
        outRect.top = edgeSpacing
        outRect.bottom = when {
            // Only the single last adapter position gets the last-row gap; other cells in that
            // grid row keep the normal spacing.
            itemPosition == itemCount - 1 -> lastRowSpacing
            else -> edgeSpacing
        }
        outRect.left = edgeSpacing
        outRect.right = edgeSpacing

    }
}
