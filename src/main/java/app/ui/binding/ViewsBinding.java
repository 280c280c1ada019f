/*
 * Abstract data binding with no fields or variables; it only passes the binding component, root
 * view and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewsBinding extends ViewDataBinding {
    protected ViewsBinding(Object _bindingComponent, View _root, int
            _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
