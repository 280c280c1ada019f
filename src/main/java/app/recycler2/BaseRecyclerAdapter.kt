/*
 * Fixes the base adapter's holder type to base view holders and adds nothing else.
 */
package app.recycler2

import aim.ui.ext.BaseRecyclerView

abstract class BaseRecyclerAdapter<VH : BaseRecyclerView.BaseViewHolder<*>> : BaseRecyclerView.BaseAdapter<VH>() {

    companion object
}
