/*
 * Both the object's getDrawableOf and the top-level mediaRouteIndicatorDrawable return whatever
 * the package's getDrawable(context) gives, null included.
 */
package app.media4

import android.content.Context
import android.graphics.drawable.Drawable

/** The themed media-route (cast) indicator, in the object form the activities call. */
object MediaRouteButtonDrawables {
    fun getDrawableOf(context: Context): Drawable? = getDrawable(context)
}

fun mediaRouteIndicatorDrawable(context: Context): Drawable? = getDrawable(context)
