package schedule

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the schedule detail page: a fragment that shows the given layout. The page holds no
 * injected members, so there is nothing for a component to inject.
 */
abstract class ScheduleBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
