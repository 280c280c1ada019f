/*
 * Abstract binding for a tracks screen that holds no views itself. It only declares protected
 * slots for a TracksFragmentVM and a LifecycleOwner, which subclasses fill through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.fragment.tracks.TracksFragmentVM;

public abstract class TracksFragmentBinding extends ViewDataBinding {

    // variables
    protected TracksFragmentVM viewModel;

    protected androidx.lifecycle.LifecycleOwner owner;

    protected TracksFragmentBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setViewModel(TracksFragmentVM viewModel);

    public abstract void setOwner(androidx.lifecycle.LifecycleOwner owner);
}
