/*
 * A custom view that inflates the expanded play bar layout through data binding and wires its cast
 * button to the cast manager. Later, it pushes the strings, toolbar and play bar view models into
 * that binding. Inflation fills binding, and the posted applyBindings skips every setter if
 * binding is still null when it runs.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import baseui.BaseView
import app.databinding.PlayBarToolbarBinding
import app.cast.CastManager
import app.generated.R.layout as LayoutIds
import app.media4.MediaRouteButtonDrawables
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import playback.PlayerViewModel

class PlaybarExpanded(context: Context, attrs: AttributeSet) : BaseView<PlayerViewModel>(context, attrs) {

    var binding: PlayBarToolbarBinding? = null

    override fun inflateBinding() {
        super.inflateBinding()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedBinding: PlayBarToolbarBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.playbar_expanded, this, true)
        // The cast icon is set before the button is attached, and jumpDrawablesToCurrentState then
        // shows the drawable in its current state without a transition animation.
        inflatedBinding.playBarActions.castButton.setRemoteIndicatorDrawable(
            MediaRouteButtonDrawables.getDrawableOf(context)
        )
        CastManager.attachMediaRouteButton(inflatedBinding.playBarActions.castButton)
        inflatedBinding.playBarActions.castButton.jumpDrawablesToCurrentState()
        binding = inflatedBinding
    }

    fun bindData(
        playBarVm: PhoneAndTabletPlayBarVM,
        strings: Languages.Language.Strings,
        toolbarVm: ToolbarViewVM
    ) {
        // This is deferred with post because the lifecycle owner lookup in applyBindings walks the
        // view tree, so it only finds an owner once this view is attached.
        post { applyBindings(this, strings, toolbarVm, playBarVm) }
    }

    companion object {
        private fun applyBindings(
            self: PlaybarExpanded,
            strings: Languages.Language.Strings,
            toolbarVm: ToolbarViewVM,
            playBarVm: PhoneAndTabletPlayBarVM
        ) {
            self.binding?.setStrings(strings)
            self.binding?.setToolbarVm(toolbarVm)
            self.binding?.setPlayBarVm(playBarVm)
            // The station variable receives the toolbar view model's primary color.
            self.binding?.setStation(toolbarVm.primaryColor)
            self.binding?.setLifecycleOwner(self.findViewTreeLifecycleOwner())
        }
    }
}
