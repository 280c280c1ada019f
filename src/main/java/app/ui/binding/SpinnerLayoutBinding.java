/*
 * Abstract data binding for a spinner layout. It exposes the layout's LinearLayout container and
 * AIMSpinner as public final fields, which are assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMSpinner;

public abstract class SpinnerLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AIMSpinner spinner;
    protected SpinnerLayoutBinding(Object _bindingComponent, View _root, int
            _localFieldCount, LinearLayout container, AIMSpinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.spinner = spinner;
    }
}
