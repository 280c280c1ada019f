/*
 * Holds what an action bottom sheet shows: setContent stores the banner metadata and the action
 * list, derives two flags from them and then tells the host it is bound. A tapped action runs its
 * function, if it has one, and the sheet is then closed through the host.
 */
package com.renvolia.templateapp.viewmodel.fragment.actionbottomsheet

import app.actionsheet.ActionSheetAdapter
import app.livedata.HostedViewModel
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles

class ActionBottomSheetFragmentVM : HostedViewModel<ActionBottomSheetFragmentVM.ActionBottomSheetView>(),
    ActionSheetAdapter.ActionListener {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style

    var metadata: BannerInfo? = null
        private set

    var actions: List<BannerAction>? = null
        private set

    var emptyState: Boolean = false
        private set

    var headerEmpty: Boolean = false
        private set

    /**
     * True when all of the image URL, error image URL and error image resource are missing, and
     * always true for null metadata.
     */
    private fun isMetadataEmpty(metadata: BannerInfo?): Boolean {
        return metadata?.imageUrl.isNullOrEmpty() &&
                metadata?.errorImageUrl.isNullOrEmpty() &&
                metadata?.errorImageRes == null
    }

    override fun onActionClick(action: BannerAction) {
        action.function?.invoke()
        host?.close()
    }

    fun setContent(metadata: BannerInfo?, actions: List<BannerAction>?) {
        this.metadata = metadata
        this.actions = actions
        // True when any of an image source, a title or a subtitle is present; false only when
        // metadata is null or all of them are missing.
        emptyState =
            !(isMetadataEmpty(metadata) && metadata?.title.isNullOrEmpty() && metadata?.subTitle.isNullOrEmpty())
        headerEmpty = isMetadataEmpty(metadata)
        // Notifying comes last, so the host reads flags that are already derived.
        host?.onViewModelBound(this)
    }

    interface ActionBottomSheetView : HostedViewModel.ViewModelHost<ActionBottomSheetFragmentVM> {
        fun close()
    }
}
