/*
 * Only passes the layout id up to HiltPageFragment; the package-private constructor keeps
 * subclasses inside this package.
 */
package ondemand;

import app.di.HiltPageFragment;

/**
 * Hilt base of OnDemandSearchFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class LayoutFragment extends HiltPageFragment {

    LayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
