/*
 * Base for ExpandableView subclasses that run a binding step once inflation completes.
 * inflateBinding does nothing unless a subclass overrides it.
 */
package baseui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A [FrameLayout] that inflates its data-binding layout in [inflateBinding] once inflated from its layout;
 * [T] is the model its bindings show.
 */
abstract class BaseView<T>(context: Context, attrs: AttributeSet) : playbar.ExpandableView<T>(context, attrs) {

    /**
     * Runs after the constructor, so the subclass's own fields are set up when [inflateBinding] runs.
     */
    override fun onFinishInflate() {
        // The superclass's own inflation handling runs first, so inflateBinding comes after it.
        super.onFinishInflate()
        inflateBinding()
    }

    open fun inflateBinding() {
    }
}
