/*
 * Splits ViewModel creation by class name. A class whose fully qualified name is in keys is built
 * by an inner saved-state factory, and any other class goes to the delegate. For each ViewModel,
 * the inner factory builds a component from cv with its SavedStateHandle and a fresh
 * ViewModelScopeCloser. It then takes the provider for that class from the component's provider
 * map and ties the closer to the new ViewModel.
 */
package app.hilt.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.Set;

import o1.f_2;

/**
 * A {@link ViewModelProvider.Factory} that creates the {@link ViewModel} classes named in its keys
 * through the ViewModel component and leaves all other classes to the delegate factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    /**
     * An entry point for the map of ViewModel providers keyed by class name.
     */
    public static interface ViewModelProviderMap {

        Map<String, p40.a_2<ViewModel>> getProviderMap();
    }

    private final Set<String> keys;

    private final ViewModelProvider.Factory delegate;

    private final AbstractSavedStateViewModelFactory savedStateDelegate;

    public HiltViewModelFactory(
            f_2 owner, Bundle defaultArgs, Set<String> keys, ViewModelProvider.Factory delegate, i40.d_2 cv) {
        this.keys = keys;
        this.delegate = delegate;
        // Made once per factory, but each call to its create runs cv.a(handle).b(closer).build()
        // again with that call's own handle and closer.
        this.savedStateDelegate =
                new AbstractSavedStateViewModelFactory() {

                    @Override
                    protected <T extends ViewModel> T create(
                            String key, Class<T> modelClass, SavedStateHandle handle) {
                        ViewModelScopeCloser closer = new ViewModelScopeCloser();
                        ViewModelProviderMap providerMap =
                                d40.a_2.a(
                                                cv.a(handle).b(closer).build(),
                                                ViewModelProviderMap.class);

                        p40.a_2<ViewModel> provider =
                                providerMap.getProviderMap().get(modelClass.getName());
                        // A name that is in keys but missing from the provider map fails here and
                        // is never handed to the delegate.
                        if (provider == null) {
                            throw new IllegalStateException(
                                    "Expected the @HiltViewModel-annotated class '"
                                            + modelClass.getName()
                                            + "' to be available in the multi-binding of "
                                            + "@HiltViewModelMap but none was found.");
                        }
                        @SuppressWarnings("unchecked")
                        T viewModel = (T) provider.get();
                        // ViewModel.addCloseable makes closer.clearResources run when this
                        // ViewModel is cleared.
                        viewModel.addCloseable(closer::clearResources);
                        return viewModel;
                    }
                };
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // For example, if keys holds "x.MyVM", then create(x.MyVM.class) takes the saved-state
        // path and every other class goes to delegate.
        if (keys.contains(modelClass.getName())) {
            return savedStateDelegate.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, c1.a_2 extras) {
        if (keys.contains(modelClass.getName())) {
            return savedStateDelegate.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }
}
