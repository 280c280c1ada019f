/*
 * Replaces an ImageView's drawable with a tinted copy, but only when a color is given.
 */
package app.extensions

import android.widget.ImageView
import app.image3.tintDrawable

fun ImageView.tintImageView(color: Int?) {
  color?.let {
    setImageDrawable(drawable?.let { drawable -> drawable.tintDrawable(it) })
  }
}
