/*
 * Builds a ViewModelProvider.Factory for a fragment or an activity. Each static method passes the
 * owner and its entry-point interface to d40.a_2.a, asks the result for a ViewModelFactoryBuilder,
 * and hands it the owner and the caller's delegate factory. The builder wraps the delegate with
 * n40.c_2.a and creates a HiltViewModelFactory from its stored keys and component builder. The
 * fragment's arguments, or the activity intent's extras, become the default arguments.
 */
package app.hilt.viewmodel;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import o1.f_2;

public final class HiltViewModelFactories {

    public static interface FragmentFactoryEntryPoint {
        ViewModelFactoryBuilder getFactoryBuilder();
    }

    public static interface ActivityFactoryEntryPoint {
        ViewModelFactoryBuilder getFactoryBuilder();
    }

    public static ViewModelProvider.Factory createForFragment(
            Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return d40.a_2.a(fragment, FragmentFactoryEntryPoint.class)
                .getFactoryBuilder()
                .createForFragment(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory createForActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return d40.a_2.a(activity, ActivityFactoryEntryPoint.class)
                .getFactoryBuilder()
                .createForActivity(activity, delegateFactory);
    }

    public static final class ViewModelFactoryBuilder {
        private final Set<String> keys;
        private final i40.d_2 componentBuilder;

        /**
         * Package-private, so instances are made through
         * ViewModelFactoryBuilderProvider.newFactoryBuilder from outside this package.
         */
        ViewModelFactoryBuilder(Set<String> keys, i40.d_2 componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }

        private ViewModelProvider.Factory createFactory(
                f_2 owner, Bundle bundle, ViewModelProvider.Factory delegateFactory) {
            return new HiltViewModelFactory(owner, bundle, keys, n40.c_2.a(delegateFactory), componentBuilder);
        }

        ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
            return createFactory(fragment, fragment.getArguments(), delegateFactory);
        }

        ViewModelProvider.Factory createForActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
            // An activity with no intent gets null default arguments instead of failing on
            // getExtras.
            return createFactory(activity, activity.getIntent() == null ? null : activity.getIntent().getExtras(), delegateFactory);
        }
    }
}
