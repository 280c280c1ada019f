/*
 * Binds the expanded play bar from its view model, strings and toolbar view model, and skips the
 * bind while any of them is null.
 */
@file:JvmName("PlaybarExpandedBindingsKt")

package app.binding.adapters

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.view.view.PlaybarExpanded
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM

fun PlaybarExpanded.bindExpanded(playBarVm: PhoneAndTabletPlayBarVM?, strings: Languages.Language.Strings?, toolbarVm: ToolbarViewVM?) {
    if (playBarVm == null || strings == null || toolbarVm == null) return
    bindData(playBarVm, strings, toolbarVm)
}
