/*
 * Forwards the content layout id to HiltPageFragment; its package-private constructor keeps
 * subclasses inside the schedule package.
 */
package schedule;

import app.di.HiltPageFragment;

/**
 * Hilt base of ScheduleDetailPagerFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class SchedulePagerBaseFragment extends HiltPageFragment {

    SchedulePagerBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
