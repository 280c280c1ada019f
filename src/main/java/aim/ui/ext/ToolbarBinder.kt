@file:JvmName("ToolbarBinder")

package aim.ui.ext

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.R.attr as ToolbarAttrs
import disposable.Disposable
import app.image3.DrawableUtils
import app.extensions.parseColorCached as colorInt
import app.logging.dpToPx
import com.renvolia.framework.mvvvm.view.AIMToolbar

/**
 * @param marginStart Start margin of the title
 *
 */
fun AIMToolbar.bindTitleMarginStart(marginStart: Float?) {
    // A null margin keeps the current title margin.
    marginStart?.apply {
        setTitleMarginStart(
            this.dpToPx()
        )
    }
}

/**
 * @param s Set title colours based on colour string
 *
 */
fun AIMToolbar.bindTitleColor(s: String?) {
    s?.apply { setTitleTextColor(colorInt(this)) }
}

/**
 * @param drawable Optional drawable (replaces the theme's navigation icon)
 * @param color Colour of the navigation icon
 * @param show Show or hide navigation (shown unless false)
 * @param navigationClickListener Listen for navigation click events
 */
fun AIMToolbar.bindNavigation(
    drawable: Drawable?,
    color: Int?,
    show: Boolean?,
    navigationClickListener: AreaStyleHelper?
) {
    // Always installed, even when navigation is hidden; a null helper makes clicks do nothing.
    setNavigationOnClickListener {
        navigationClickListener?.onNavigationClick()
    }
    if (show != false) {
        // Without a drawable the icon comes from the theme's navigationIcon attribute.
        if (drawable == null) {
            TypedValue().apply {
                context.theme.resolveAttribute(ToolbarAttrs.navigationIcon, this, true)
                setNavigationIcon(this.resourceId)
            }
        } else {
            setNavigationIcon(drawable)
        }
        // This early return skips the disposable registration below, so with no colour the click
        // listener is never cleared on dispose.
        if (color == null) return
        navigationIcon?.apply { DrawableUtils.tint(this, color) }
    } else {
        // Hiding also falls through to register the disposable.
        setNavigationIcon(null)
    }
    if (navigationClickListener != null) {
        // Disposing the helper detaches the click listener so the toolbar no longer calls into it.
        navigationClickListener.addDisposable(object : Disposable {
            override fun dispose() {
                setNavigationOnClickListener(null)
            }
        })
    }
}

/**
 * @param drawable Optional drawable (replaces the theme's navigation icon)
 * @param colorStr Colour of the navigation icon (string)
 * @param show Show or hide navigation (shown unless false)
 * @param navigationClickListener Listen for navigation click events
 */
fun AIMToolbar.bindNavigationColor(drawable: Drawable?, colorStr: String?, show: Boolean?, navigationClickListener: AreaStyleHelper?) {
    // A null colour string becomes a null colour, which skips tinting and the disposable
    // registration.
    bindNavigation(drawable, colorStr?.let { colorInt(it) }, show, navigationClickListener)
}
