/*
 * Abstract data binding for a layout with a Toolbar and a FrameLayout. Both are exposed as public
 * final fields, alongside a Connector view model that subclasses store through setViewModel.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import session2.Connector;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final Toolbar toolbar;
    protected Connector viewModel;

    protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(Connector viewModel);
}
