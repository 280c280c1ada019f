/*
 * Reads the media-route button's external-route-enabled drawable from the MediaRouter theme and
 * caches it in a file-level variable. Callers get a fresh mutable copy each time, so tinting one
 * copy leaves the cache and other copies alone.
 */
package app.media4

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.R

private var cachedDrawable: Drawable? = null

fun loadStyledDrawable(context: Context?) {
    // A null context leaves the cache as it was.
    if (context == null) {
        return
    }
    val themeWrapper = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
    val attributes = themeWrapper.obtainStyledAttributes(
        null,
        R.styleable.MediaRouteButton,
        R.attr.mediaRouteButtonStyle,
        0
    )
    cachedDrawable = attributes.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
    // Typed arrays must be recycled once read; the drawable stays usable afterwards.
    attributes.recycle()
}

fun getDrawable(context: Context): Drawable? {
    // If the theme yields no drawable, the cache stays null and every later call repeats the
    // lookup.
    if (cachedDrawable == null) {
        loadStyledDrawable(context)
        val temp = cachedDrawable
        // newDrawable gives a separate instance, and mutate stops state changes spreading to
        // drawables that share the constant state.
        return temp?.constantState?.newDrawable()?.mutate()
    } else {
        return cachedDrawable?.constantState?.newDrawable()?.mutate()
    }
}

inline val Context.mediaRouteDrawable: Drawable?
    get() = getDrawable(this)
