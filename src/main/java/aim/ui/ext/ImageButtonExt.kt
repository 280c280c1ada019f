/*
 * Thin aliases over setImageResource and a tint helper, so each binding name used by the layouts
 * maps to one of a few actions.
 */
package aim.ui.ext

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Image button bindings, under the names the binding classes call them by: the icon as a drawable
 * resource id, the icon tint as a colour int or a hex string (null leaves the tint as it is).
 */
fun ImageView.setIcon(resId: Int) = setImageResource(resId)

fun ImageView.setIconResource(resId: Int) = setImageResource(resId)

fun ImageView.setImageResourceId(resId: Int) = setImageResource(resId)

/**
 * Replaces the image tint list with one colour for every view state.
 */
fun ImageView.setTint(color: Int) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))

fun ImageView.setTintColor(color: Int) = setTint(color)

fun ImageView.setImageButtonColor(color: Int) = setTint(color)

fun ImageView.setButtonColor(color: Int) = setTint(color)

/**
 * Resolves to the String overload in ImageViewExt, so a null hex leaves the tint unchanged.
 */
fun ImageView.setImageButtonHex(color: String?) = setTintColor(color)

/**
 * Fills the view's background rather than tinting its icon, through setColorHex in ImageViewExt.
 */
fun ImageView.setBackgroundHex(color: String?) = setColorHex(color)
