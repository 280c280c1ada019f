/*
 * Binding for an advert item that exposes no views, only a VeltaRioAdvertVM set through an
 * abstract setVm that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.advert.VeltaRioAdvertVM;

public abstract class VeltaRioAdvertItemBinding extends ViewDataBinding {

    // variables
    protected VeltaRioAdvertVM vm;

    protected VeltaRioAdvertItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setVm(VeltaRioAdvertVM Vm);
}
