package schedule

import androidx.annotation.LayoutRes
import app.di.HiltPageFragment

/**
 * Hilt base of the schedule detail page: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The page holds no injected members, so there is nothing to inject.
 */
abstract class ScheduleBaseFragment(@LayoutRes layoutId: Int) : HiltPageFragment(layoutId)
