package app.core.internal

import aim.ui.ext.BaseRecyclerView
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * The row view model of the given class, kept in this adapter's own store (ViewModelHelper).
 */
inline fun <reified VM : BaseViewModel> BaseRecyclerView.BaseAdapter<*>.viewModel(viewModelClass: KClass<VM>): VM =
    ViewModelHelper.getViewModel(this, viewModelClass)
