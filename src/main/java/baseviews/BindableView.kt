/*
 * Base for CollapsedView subclasses that build their content once inflation finishes and then take
 * a model through bindViewModel, which every subclass must implement.
 */
package baseviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A [FrameLayout] that builds its content in [initView] once inflated from its layout and is then bound to a
 * model of type [T].
 */
abstract class BindableView<T>(context: Context, attrs: AttributeSet) : playbar.CollapsedView<T>(context, attrs) {

    /**
     * Runs after the constructor, so the subclass's own fields are set up when [initView] runs.
     */
    override fun onFinishInflate() {
        // Superclass setup runs before initView, so a subclass can rely on it being done.
        super.onFinishInflate()
        initView()
    }

    open fun initView() {
    }

    abstract fun bindViewModel(viewModel: T)
}
