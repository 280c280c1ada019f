/*
 * Abstract data binding holding a ContentViewModel that subclasses read while binding; each layout
 * binding implements setViewModel.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import content.ContentViewModel;

public abstract class ContentBindingBase extends ViewDataBinding {

    protected ContentViewModel viewModel;

    protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ContentViewModel viewModel);
}
