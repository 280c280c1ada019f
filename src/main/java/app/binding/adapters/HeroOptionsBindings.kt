/*
 * Binds hero options onto the horizontal options view and ignores null options. The given view
 * model serves as both the view's model and its callback.
 */
@file:JvmName("HeroOptionsBindings")

package app.binding.adapters

import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM

fun HomeHeroOptionsHorizontal.setHeroOptions(
    opts: HeroOptions?
) {
    opts ?: return
    setOptions(opts)
}

fun HomeHeroOptionsHorizontal.bindHeroOptions(
    viewModel: HomeHeroOptionsVM?
) {
    setViewModel(viewModel)
    setCallback(viewModel)
}
