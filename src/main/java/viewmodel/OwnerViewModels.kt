package viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The fragment's own view model: kept in the fragment's store and made by its default factory,
 * so it lives as long as the fragment.
 */
inline fun <reified VM : ViewModel> Fragment.ownerViewModels(): Lazy<VM> = viewModels()
