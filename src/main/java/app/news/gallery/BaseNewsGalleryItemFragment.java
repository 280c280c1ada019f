/*
 * The package-private constructor passes the content layout id up to HiltPageFragment, so only
 * this package can extend it.
 */
package app.news.gallery;

import app.di.HiltPageFragment;

/**
 * Hilt base of the news gallery's item page: the fragment component and the Hilt view-model
 * factory come from app.di.HiltPageFragment.
 */
public abstract class BaseNewsGalleryItemFragment extends HiltPageFragment {

    BaseNewsGalleryItemFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
