package app.core.internal

import aim.ui.ext.BaseRecyclerView
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * The row view model of the given class, kept in this adapter's own store (ViewModelHelper).
 */
inline fun <reified VM : BaseViewModel> BaseRecyclerView.BaseAdapter<*>.viewModel(viewModelClass: KClass<VM>): VM =
    ViewModelHelper.getViewModel(this, viewModelClass)

/** The same row view model under the name the channel list calls it by. */
inline fun <reified VM : BaseViewModel> BaseRecyclerView.BaseAdapter<*>.get(viewModelClass: KClass<VM>): VM =
    ViewModelHelper.getViewModel(this, viewModelClass)
