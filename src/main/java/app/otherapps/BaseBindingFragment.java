/*
 * The package-private constructor passes the content layout id up to HiltPageFragment, so only
 * classes in this package can extend it.
 */
package app.otherapps;

import app.di.HiltPageFragment;

/**
 * Hilt base of OtherAppsFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class BaseBindingFragment extends HiltPageFragment {

    BaseBindingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
