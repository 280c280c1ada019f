package playbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The child of an AIMExpandablePlayBar shown while the bar is expanded (the full-screen player);
 * T is the kind of content it shows.
 */
open class ExpandableView<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
