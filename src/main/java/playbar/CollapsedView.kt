package playbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The child of an AIMExpandablePlayBar shown while the bar is collapsed (the small bar at the
 * bottom); T is the kind of content it shows.
 */
open class CollapsedView<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
