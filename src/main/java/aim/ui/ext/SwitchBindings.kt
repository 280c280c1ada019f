/*
 * Tints a switch's thumb or track drawable when a colour is given; a null colour leaves it
 * untinted.
 */
package aim.ui.ext

import app.image3.DrawableUtils
import com.renvolia.framework.mvvvm.view.AIMSwitch

fun AIMSwitch.bindThumbTint(color: Int?) {
    color?.apply {
        DrawableUtils.tint(thumbDrawable, this)
    }
}

fun AIMSwitch.bindTrackTint(color: Int?) {
    color?.apply {
        DrawableUtils.tint(trackDrawable, this)
    }
}
