/*
 * Builds a checkbox button drawable from an on drawable and an off drawable, tinting each one
 * whose colour is given. Nothing changes unless both drawables are non-null.
 */
@file:JvmName("BackgroundBindings")

package aim.ui.ext

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import app.image3.DrawableUtils
import com.renvolia.framework.mvvvm.view.AIMCheckBox

fun AIMCheckBox.bindCheckDrawables(
    checkOnDrawable: Drawable?,
    checkOffDrawable: Drawable?,
    checkOnDrawableColor: Int?,
    checkOffDrawableColor: Int?
) {
    if (checkOnDrawable != null && checkOffDrawable != null) {
        if (checkOffDrawableColor != null) DrawableUtils.tint(checkOffDrawable, checkOffDrawableColor)
        if (checkOnDrawableColor != null) DrawableUtils.tint(checkOnDrawable, checkOnDrawableColor)
        val state = StateListDrawable()
        // States are matched in the order they are added. Pressed or checked therefore shows the
        // on drawable, and the empty state set added last matches every other state.
        state.addState(intArrayOf(android.R.attr.state_pressed), checkOnDrawable)
        state.addState(intArrayOf(android.R.attr.state_checked), checkOnDrawable)
        state.addState(IntArray(0), checkOffDrawable)
        setButtonDrawable(state)
    }
}
