/*
 * A focusable frame that tags itself with a per-instance key. Row focus handling compares these
 * tags to find which row holds a focused view.
 */
package com.renvolia.framework.tv.view.view.content.browser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import focus.FocusTarget
import app.log.objectLogTag
import devicecontext.R
import kotlin.random.Random

class AIMTVContentBrowserMenu : FrameLayout, FocusTarget {

    companion object {
        /**
         * Seeded from the clock when the class is loaded, and shared by every menu instance.
         */
        private val sessionKey = Random(System.currentTimeMillis())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    // Private

    private fun initView() {
        // The log tag plus a random number makes each instance's tag distinct, so a tag lookup
        // matches this view.
        setTag(R.id.focusable_tag_key, "${this.objectLogTag}_${sessionKey.nextInt()}")
        isFocusable = true
    }

}
