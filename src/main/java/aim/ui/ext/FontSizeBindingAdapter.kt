package aim.ui.ext

import android.util.TypedValue
import android.widget.TextView
import com.renvolia.framework.mvvvm.view.AimTextView

fun AimTextView.bindTextSize(size: Float?) {
    // Size is in scaled pixels; null sets zero.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 0f)
}

fun TextView.setFontSize(size: Float?) = FontSizeBindingAdapter.setFontSize(this, size)

/**
 * Applies the styles feed's font sizes (in scaled pixels) to text views; a size the feed does not
 * give (null) leaves the view's own size.
 */
object FontSizeBindingAdapter {
    @JvmStatic
    fun setFontSize(view: TextView, size: Float?) {
        size?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
    }

    @JvmStatic
    fun setTextSize(view: TextView, size: Float?) = setFontSize(view, size)

    @JvmStatic
    fun setTextSizeSp(view: TextView, size: Float?) = setFontSize(view, size)
}
