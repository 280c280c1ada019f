/*
 * Hands the content layout id straight to HiltPageFragment. The package-private constructor limits
 * subclasses to the app.web package.
 */
package app.web;

import app.di.HiltPageFragment;

/**
 * Hilt base of WebViewFragment: the fragment component, made from its activity's, and the
 * Hilt view-model factory. The fragment has no @Inject members, so there is nothing to inject.
 */
public abstract class BaseWebFragment extends HiltPageFragment {

    BaseWebFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
