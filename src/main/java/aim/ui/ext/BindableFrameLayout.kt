package aim.ui.ext

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.livedata.BaseViewModel

/**
 * A [FrameLayout] typed by a [T] model that calls [onInit] once constructed
 */
abstract class BindableFrameLayout<T : BaseViewModel>(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Runs inside the FrameLayout constructor; subclass fields are not initialised yet when onInit
     * runs.
     */
    init {
        onInit()
    }

    open fun onInit() {
    }
}
