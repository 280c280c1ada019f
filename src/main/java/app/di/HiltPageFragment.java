/*
 * Gives page fragments a Hilt fragment component and the Hilt view-model factory. The component
 * manager is made lazily on first request, then reused by generatedComponent and by every later
 * call. Subclasses only pass their layout id up through the constructor.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the page fragments (each page's own BaseFragment extends it): the fragment component,
 * made from its activity's, and the Hilt view-model factory. The pages have no @Inject members, so
 * there is nothing to inject.
 */
public abstract class HiltPageFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Made once, on first use. Being volatile, together with the lock, lets the double-checked
     * creation hand a fully built manager to every thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    protected HiltPageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, passing it to Hilt as the delegate, so that Hilt
        // builds the view models it knows.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
