/*
 * Declares the abstract data-binding base for the IxriRia fragment layout. It keeps a lifecycle
 * owner and an IxriRiaFragmentVM in protected fields, and leaves storing the model to the subclass
 * that implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM;

public abstract class IxriRiaFragmentBinding extends androidx.databinding.ViewDataBinding {
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected IxriRiaFragmentVM viewModel;
    protected IxriRiaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters.
        public abstract void setViewModel(@Nullable IxriRiaFragmentVM viewModel);

}
