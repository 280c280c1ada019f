/*
 * Image view binding adapters, where many names lead to a few actions: tinting the image, filling
 * the background, setting an icon and loading a URL. Every tint path ends in the private tint
 * helper, and every hex path first turns the string into a colour int. A null colour or id changes
 * nothing.
 */
package aim.ui.ext

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import app.binding.images.loadImage
import app.extensions.colorInt
import app.theme.ColorCode

/**
 * Image view binding adapters, under the names the binding classes call them by. A colour comes
 * as a hex string, a ColorCode or a colour int; a null colour leaves the view as it is.
 */
private fun ImageView.tint(color: Int?) {
    // Sets a single-colour tint list, so the colour applies in every state, pressed and disabled
    // included.
    color?.let { ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(it)) }
}

fun ImageView.setTintColor(color: String?) = tint(color?.colorInt())

fun ImageView.setTintColor(color: Int?) = tint(color)

/**
 * Reads the colour string held inside the ColorCode; a null code leaves the tint alone.
 */
fun ImageView.setTint(color: ColorCode?) = tint(color?.color?.colorInt())

fun ImageView.setTint(color: String?) = tint(color?.colorInt())

/**
 * Takes a non-null int, so this overload always sets a tint.
 */
fun ImageView.setImageTint(color: Int) = tint(color)

fun ImageView.setImageTint(color: ColorCode?) = setTint(color)

fun ImageView.setImageColor(color: ColorCode?) = setTint(color)

fun ImageView.setImageTintHex(color: String?) = setTintColor(color)

fun ImageView.setTintHex(color: String?) = setTintColor(color)

fun ImageView.setImageColorHex(color: String?) = setTintColor(color)

fun ImageView.setImageColorCode(color: String?) = setTintColor(color)

fun ImageView.loadTintFromString(color: String?) = setTintColor(color)

/**
 * Called with a colour code (the live indicator, the see-all arrow): tints the image.
 */
fun ImageView.setImageUrl(color: String?) = setTintColor(color)

/**
 * Fills the view behind its image with the given colour.
 */
fun ImageView.setColorHex(color: String?) {
    // setBackgroundColor replaces a background drawable that is not a plain colour.
    color?.let { setBackgroundColor(it.colorInt()) }
}

/**
 * The placeholder colour shows behind the image until it has loaded.
 */
fun ImageView.setThemedPlaceHolderColor(color: String?) = setColorHex(color)

fun ImageView.setIconRes(resId: Int?) {
    // A null id keeps the image that is shown now.
    resId?.let { setImageResource(it) }
}

/**
 * Calls the two-argument loadImage imported from app.binding.images, not itself, because the
 * argument count differs.
 */
fun ImageView.loadImage(url: String?) = loadImage(url, null)
