/*
 * Binds the collapsed play bar to its view model, strings and colour code.
 */
@file:JvmName("PlaybarCollapsedBindingsKt")

package app.binding.adapters

import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.view.view.PlaybarCollapsed
import playback.PlayerViewModel

fun PlaybarCollapsed.bindPlaybar(playerViewModel: PlayerViewModel?, strings: Languages.Language.Strings?, colorCode: ColorCode?) {
    // The colour code may be null; the other two must be present.
    if (playerViewModel == null || strings == null) return
    postBind(playerViewModel, strings, colorCode)
}
