/*
 * viewModels, cViewModels and viewModelDelegate all end in viewModelDelegateOf, so they give the
 * same lazy view model for a given class. The store, factory and extras are passed as lambdas, so
 * they are read when ViewModelDelegate calls them, not when the property is declared.
 */
package app.core.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * The fragments' `by viewModels()` / `by cViewModels()` / `by viewModelDelegate()` delegates: the
 * fragment's own view model, made through a [ViewModelDelegate] on the fragment's store, its
 * default (Hilt) factory and its default creation extras.
 */
inline fun <reified VM : BaseViewModel> Fragment.viewModels(): Lazy<VM> = viewModelDelegateOf(VM::class)

/**
 * PublishedApi lets the public inline functions call this internal function from code inlined into
 * other modules.
 */
@PublishedApi
internal fun <VM : BaseViewModel> Fragment.viewModelDelegateOf(viewModelClass: KClass<VM>): Lazy<VM> =
    ViewModelDelegate(
        this,
        viewModelClass,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

inline fun <reified VM : BaseViewModel> Fragment.cViewModels(): Lazy<VM> = viewModels()

inline fun <reified VM : BaseViewModel> Fragment.viewModelDelegate(): Lazy<VM> = viewModels()

/** [ViewModelDelegate] under the name the view-model-store callers use. */
typealias ViewModelProperty<VM> = ViewModelDelegate<VM>

/** The store owner a lazy hands out, read when the delegate first needs it. */
fun viewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value
