/*
 * Tints a media route button's icon from a colour string; a null string leaves the icon unchanged.
 */
@file:JvmName("RouteButtonKt")

package app.ui

import app.extensions.colorInt
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton

fun ThemeableMediaRouteButton.applyIconColor(color: String?){
    color?.also { setIconColor(it.colorInt()) }
}
