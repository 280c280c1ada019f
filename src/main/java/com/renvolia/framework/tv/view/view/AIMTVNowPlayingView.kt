/*
 * A frame layout that inflates the tv_now_playing data-binding layout into itself when it is
 * built. bindContent then fills that binding with a title, a subtitle and image details.
 */
package com.renvolia.framework.tv.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.tv.player.AbstractTextBinding
import com.renvolia.framework.R

class AIMTVNowPlayingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var layoutInflater: LayoutInflater? = null
    private var binding: AbstractTextBinding? = null

    init {
        init()
    }

    private fun init() {
        inflateBinding()
    }

    private fun inflateBinding() {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated root directly as a child of this layout.
        binding = DataBindingUtil.inflate(layoutInflater!!, R.layout.tv_now_playing, this, true)
        // This runs from the constructor, before the view has a parent, so the lookup may find no
        // lifecycle owner and leave it null.
        binding?.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    /**
     * Every argument is nullable and goes to the binding unchanged, and each setter is skipped if
     * binding is null.
     */
    fun bindContent(title: String?, subtitle: String?, imageUrl: String?, imageErrorUrl: String?, imageErrorRes: Int?) {
        // The binding keeps the image URL, error URL and error resource as description, footer and count.
        binding?.setTitleText(title)
        binding?.setSubtitleText(subtitle)
        binding?.setDescriptionText(imageUrl)
        binding?.setFooterText(imageErrorUrl)
        binding?.setCount(imageErrorRes)
    }

}
