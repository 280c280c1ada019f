/*
 * A collapsed play bar view that inflates its layout through data binding and fills it from a
 * PlayerViewModel, strings and a station item. initView inflates, attaches and keeps the binding;
 * bindViewModel and postBind write into it, so each does nothing while it is null.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import baseviews.BindableView
import app.databinding.LanguagesBinding
import com.renvolia.templateapp.core.languages.Languages
import app.generated.R.bool as BoolIds
import app.generated.R.layout as LayoutIds
import playback.PlayerViewModel
import app.theme.ColorCode as ColorCodeItem

class PlaybarCollapsed(context: Context, attrs: AttributeSet) :
    BindableView<PlayerViewModel>(context, attrs) {
    var binding: LanguagesBinding? = null

    override fun initView() {
        super.initView()
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(layoutInflater, LayoutIds.playbar_collapsed, this, true)
    }


    override fun bindViewModel(viewModel: PlayerViewModel) {
        binding?.viewModel = viewModel
        // The owner comes from the view tree, so it is found only once one is set on this view or
        // an ancestor; otherwise it stays null.
        binding?.lifecycleOwner = findViewTreeLifecycleOwner()
        when (val childView = binding?.marqueeText) {
            is AppCompatTextView -> {
                // Marquee setup runs only for an AppCompatTextView with disableMarquee false; a
                // repeat limit of -1 scrolls forever, and selecting the view starts the marquee.
                if (!childView.resources.getBoolean(BoolIds.disableMarquee)) {
                    with(childView) {
                        setSingleLine()
                        ellipsize = TextUtils.TruncateAt.MARQUEE
                        marqueeRepeatLimit = -1
                        isSelected = true
                    }
                }
            }
            else -> {}
        }
    }

    fun postBind(
        viewModel: PlayerViewModel,
        strings: Languages.Language.Strings,
        station: ColorCodeItem?
    ) {
        // Posted to the view's message queue, so it runs later on the UI thread; strings and
        // station are set before bindViewModel runs.
        post {
            binding?.strings = strings
            binding?.stationItem = station
            bindViewModel(viewModel)
        }
    }

}
