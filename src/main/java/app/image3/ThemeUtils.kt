/*
 * Resolves a theme attribute to its resource id and loads that drawable with the same theme.
 */
package app.image3

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

fun Context.resolveThemeDrawable(attributeId: Int): Drawable {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return resources.getDrawable(typedValue.resourceId, theme)
}
