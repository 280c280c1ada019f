package app.image

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

/**
 * Creates a separate (copied) instance of a drawable's bitmap, so that changes to the copy
 * do not affect the original drawable.
 */
internal fun copyDrawable(context: Context, drawable: Drawable): Drawable? {
    // Only bitmap-backed drawables can be copied; any other drawable yields null.
    return copyBitmapDrawable(
        context = context,
        drawable = drawable
    )
}

private fun copyBitmapDrawable(context: Context, drawable: Drawable): Drawable? {
    // for a transition, the target drawable is its second layer
    var target = drawable
    if (target is TransitionDrawable) {
        // Layer 1 is the image the transition ends on, so the copy matches what is finally shown.
        target = target.getDrawable(1)
    }
    val resource = (target as? BitmapDrawable)?.bitmap
    if (resource != null) {
        // Keeps the source bitmap's config and mutability so the copy behaves like the original.
        val c = resource.copy(resource.config, resource.isMutable)
        return BitmapDrawable(context.resources, c)
    }
    return null
}
