/*
 * Passes the content layout id straight up to HiltPageFragment; the package-private constructor
 * lets only fragments in this package extend it.
 */
package renmetro;

import app.di.HiltPageFragment;

/**
 * Hilt base of RenmeTroFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class PagerLayoutFragment extends HiltPageFragment {

    PagerLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
