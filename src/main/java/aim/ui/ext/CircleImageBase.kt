/*
 * Base for round image views. It copies every image set through setImageBitmap or setImageDrawable
 * into [image] as a bitmap, and holds the paints and radii that a subclass uses when drawing. Only
 * setBorderColor calls invalidate itself.
 */
package aim.ui.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.image3.drawableToBitmap
import kotlin.math.min

/**
 * Round image view base: keeps the shown image as a bitmap and the paints a subclass draws its
 * border, track and outline circles with.
 */
open class CircleImageBase(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Null until an image is set, and null again after a null bitmap or drawable is set.
     */
    protected var image: Bitmap? = null

    /**
     * Two dp converted to pixels and truncated; at density 2.625 this gives 5, since 5.25 is cut
     * down.
     */
    protected var borderWidth: Int = (2 * resources.displayMetrics.density).toInt()
    protected var outlineWidth: Int = 0

    protected val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The width is copied once at construction, so a later change to borderWidth does not
        // change this stroke.
        strokeWidth = borderWidth.toFloat()
        // Transparent by default, so the border drawn with this paint is invisible until
        // setBorderColor is called.
        color = Color.TRANSPARENT
    }
    protected val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    protected val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** Radius of a stroke of the given width drawn just inside the view's bounds. */
    protected val borderRadius: Float get() = (min(width, height) - borderWidth) / 2f
    /**
     * With outlineWidth 0 this is half the smaller side; a 100 by 80 view with a 4 px outline
     * gives (80 - 4) / 2 = 38.
     */
    protected val outlineRadius: Float get() = (min(width, height) - outlineWidth) / 2f

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        image = bm
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new bitmap is made from each drawable that is set, through drawableToBitmap from
        // app.image3.
        image = drawable?.let { drawableToBitmap(it) }
    }
}
