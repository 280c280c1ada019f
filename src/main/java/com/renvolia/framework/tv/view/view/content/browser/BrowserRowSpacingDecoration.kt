/*
 * Item decoration that adds the same vertical gap above and below every row. It also sets each
 * row's alpha to 0.6 whenever offsets are computed.
 */
package com.renvolia.framework.tv.view.view.content.browser

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BrowserRowSpacingDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Runs on every offset pass, so it overrides any alpha set elsewhere before layout.
        view.alpha = 0.6f

        // Apply VERTICAL spacing (assuming list orientation)
        outRect.left = 0
        // With spaceSize 10, neighbouring rows end up 20 pixels apart, because the bottom gap and
        // the top gap add up.
        outRect.top = spaceSize
        outRect.right = 0
        outRect.bottom = spaceSize
    }

}
