package aim.ui.ext

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.livedata.BaseViewModel

/**
 * A [FrameLayout] typed by a [T] model that calls [onInit] once constructed
 */
abstract class BindableFrameView<T : BaseViewModel>(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Runs during the FrameLayout constructor, before subclass fields are initialised, so
     * overrides must not rely on them.
     */
    init {
        onInit()
    }

    open fun onInit() {
    }
}
