/*
 * Abstract binding for an on-demand search result screen that holds no views itself. It only
 * declares protected slots for an OnDemandSearchResultFragmentVM and a LifecycleOwner, which
 * subclasses fill through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM;

public abstract class OnDemandSearchResultBinding extends ViewDataBinding {

    // variables
    protected OnDemandSearchResultFragmentVM viewModel;

    protected androidx.lifecycle.LifecycleOwner owner;

    protected OnDemandSearchResultBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setViewModel(OnDemandSearchResultFragmentVM viewModel);

    public abstract void setOwner(androidx.lifecycle.LifecycleOwner owner);
}
