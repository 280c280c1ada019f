/*
 * Gives YouTubeFragment its layout by passing the content layout id to HiltPageFragment.
 */
package youtube;

import app.di.HiltPageFragment;

/**
 * Hilt base of YouTubeFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class BaseFragment extends HiltPageFragment {

    /**
     * Package-private, so only fragments in this package can extend it.
     */
    BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
