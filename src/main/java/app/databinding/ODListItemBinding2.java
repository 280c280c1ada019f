/*
 * Abstract data-binding base that passes its setup to ViewDataBinding and leaves storing the view
 * model to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;

/**
 * Holds only the on-demand list item view model.
 */
public abstract class ODListItemBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Null until a subclass's setVm assigns it.
     */
    protected ODListItemVM mVm;

    protected ODListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(ODListItemVM Vm);


}
