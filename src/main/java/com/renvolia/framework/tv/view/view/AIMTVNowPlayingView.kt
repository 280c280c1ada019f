package com.renvolia.framework.tv.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.tv.player.NowPlayingBinding
import devicecontext.LayoutIds

class AIMTVNowPlayingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var layoutInflater: LayoutInflater? = null
    private var binding: NowPlayingBinding? = null

    init {
        init()
    }

    private fun init() {
        inflateBinding()
    }

    private fun inflateBinding() {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches to this layout, so the inflated views become children of this frame.
        binding = DataBindingUtil.inflate(layoutInflater!!, LayoutIds.nowPlaying, this, true)
        // Null if no lifecycle owner is set on the view tree yet at construction time.
        binding?.lifecycleOwner = ViewTreeLifecycleOwner.get(this)
    }

    /**
     * Any argument may be null; each is passed to the binding unchanged.
     */
    fun bindContent(title: String?, subtitle: String?, imageUrl: String?, imageErrorUrl: String?, imageErrorRes: Int?) {
        binding?.title = title
        binding?.subtitle = subtitle
        binding?.imageUrl = imageUrl
        binding?.imageErrorUrl = imageErrorUrl
        binding?.imageErrorRes = imageErrorRes
    }

}
