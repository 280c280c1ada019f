/*
 * Passes the layout id straight to HiltPageFragment; the package-private constructor means only
 * classes in this package can extend it.
 */
package app.categories;

import app.di.HiltPageFragment;

/**
 * Hilt base of CategoriesFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class BaseCategoriesFragment extends HiltPageFragment {

    BaseCategoriesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
