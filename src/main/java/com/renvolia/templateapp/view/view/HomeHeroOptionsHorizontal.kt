/*
 * A horizontal row of action buttons for a hero slide. `init` inflates the binding and tags each
 * button with its action type, and every button shares one click listener. `setOptions` shows or
 * hides each button from a `HeroOptions`. A click reports the tagged type and the view model's
 * hero slide to the callback. `setViewModel` and `setCallback` can come after construction, but
 * clicks before a callback is set are ignored.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.binding.adapters.HeroOptions
import app.binding.adapters.HeroSlideListener
import app.binding.adapters.ActionType as OptionType
import app.binding.adapters.ActionType.*
import app.databinding.HomeHeroOptionsBinding2 as HomeHeroOptionsBinding
import app.generated.R.layout as LayoutIds
import app.views.findActivity
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM

class HomeHeroOptionsHorizontal(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var binding: HomeHeroOptionsBinding? = null
    private var callback: HeroSlideListener? = null

    /**
     * A button shows only if it is listed in `optionButtons` and not in `overFlowButtons`. For
     * example, SHARE in both lists is hidden.
     */
    private fun visibilityForType(type: OptionType, options: HeroOptions): Int =
        if (options.optionButtons.contains(type) && !options.overFlowButtons.contains(type))
            View.VISIBLE
        else
            View.GONE

    /**
     * The More button depends only on whether any overflow button exists, whatever `optionButtons`
     * holds.
     */
    private fun moreVisibility(options: HeroOptions): Int =
        if (options.overFlowButtons.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * Unlike the plain buttons, More Info ignores the overflow list.
     */
    private fun moreInfoVisibility(options: HeroOptions): Int =
        if (options.optionButtons.contains(MORE_INFO)) View.VISIBLE else View.GONE

    /**
     * The action comes from the tag set in `bindOptionViews`. The slide is null when no view model
     * has been set.
     */
    private fun onOptionClicked(horizontal: HomeHeroOptionsHorizontal, v: View) {
        horizontal.callback?.let { cb ->
            val actionType = v.tag as OptionType
            cb.onHeroSlideSelected(actionType, horizontal.binding?.viewModel?.heroSlide)
        }
    }

    /**
     * One listener serves every button, and the view tag tells them apart.
     */
    private val clickListener = OnClickListener { v -> onOptionClicked(this, v) }

    init {
        bindOptionViews()
    }

    fun bindOptionViews() {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            LayoutIds.home_hero_options,
            this,
            true
        )
        // The hosting activity must be a `LifecycleOwner`, or this cast throws.
        binding?.lifecycleOwner = findActivity() as LifecycleOwner
        // Types with no button here (the download and play actions) are skipped; a new option
        // needs a button here and in setOptions.
        OptionType.values().forEach { type ->
            when (type) {
                SHARE -> binding?.share?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                LIKE -> binding?.checkBox?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                OPEN_WEBSITE -> binding?.openLink?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                CALL_US -> binding?.callStudio?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                TEXT_US -> binding?.sms?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                EMAIL_US -> binding?.email?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                RECORD_MESSAGE -> binding?.recordPage?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                WHATS_APP -> binding?.whatsapp?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                MORE -> binding?.moreOptions?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                MORE_INFO -> binding?.moreInfo?.apply {
                    tag = type
                    setOnClickListener(clickListener)
                }
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setCallback(callback: HeroSlideListener?) {
        this.callback = callback
    }

    fun setViewModel(vm: HomeHeroOptionsVM?) {
        binding?.viewModel = vm
    }

    /**
     * Each call sets the visibility of every mapped button from the given options alone, so
     * earlier calls leave nothing behind.
     */
    fun setOptions(options: HeroOptions) {
        OptionType.values().forEach { type ->
            when (type) {
                SHARE -> binding?.share?.visibility = visibilityForType(type, options)
                LIKE -> binding?.checkBox?.visibility = visibilityForType(type, options)
                OPEN_WEBSITE -> binding?.openLink?.visibility = visibilityForType(type, options)
                CALL_US -> binding?.callStudio?.visibility = visibilityForType(type, options)
                TEXT_US -> binding?.sms?.visibility = visibilityForType(type, options)
                EMAIL_US -> binding?.email?.visibility = visibilityForType(type, options)
                RECORD_MESSAGE -> binding?.recordPage?.visibility = visibilityForType(type, options)
                WHATS_APP -> binding?.whatsapp?.visibility = visibilityForType(type, options)
                MORE -> binding?.moreOptions?.visibility = moreVisibility(options)
                // The divider always shares More Info's visibility.
                MORE_INFO -> moreInfoVisibility(options).let {
                    binding?.moreInfo?.visibility = it
                    binding?.divider?.visibility = it
                }
                else -> {}
            }
        }
    }
}
