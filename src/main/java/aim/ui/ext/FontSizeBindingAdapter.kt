package aim.ui.ext

import android.util.TypedValue
import com.renvolia.framework.mvvvm.view.AimTextView

fun AimTextView.bindTextSize(size: Float?) {
    // Size is in scaled pixels; null sets zero.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 0f)
}
