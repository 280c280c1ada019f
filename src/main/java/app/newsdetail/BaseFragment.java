/*
 * The package-private constructor passes the content layout id up to HiltPageFragment, so only
 * this package can extend it.
 */
package app.newsdetail;

import app.di.HiltPageFragment;

/**
 * Hilt base of the news detail pages (the pager and each item's page): the fragment component and
 * the Hilt view-model factory come from app.di.HiltPageFragment.
 */
public abstract class BaseFragment extends HiltPageFragment {

    BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
