/*
 * Base binding for the on-demand channels fragment that exposes no child views, only the root
 * passed to the constructor. It also has protected slots for a lifecycle owner and an
 * OnDemandChannelsFragmentVM set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM;

public abstract class OnDemandChannelsBinding extends androidx.databinding.ViewDataBinding {

    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected OnDemandChannelsFragmentVM viewModel;

    protected OnDemandChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable OnDemandChannelsFragmentVM viewModel);
}
