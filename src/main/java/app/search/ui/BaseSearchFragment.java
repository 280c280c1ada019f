/*
 * Only a constructor: it passes the search page's layout id up to HiltPageFragment, and being
 * package-private limits subclasses to this package.
 */
package app.search.ui;

import app.di.HiltPageFragment;

/**
 * Hilt base of SearchFragment: the fragment component, made from its activity's, and the Hilt
 * view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class BaseSearchFragment extends HiltPageFragment {

    BaseSearchFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
