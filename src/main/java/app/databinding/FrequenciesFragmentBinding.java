/*
 * Declares the abstract data-binding base for a frequencies layout, holding a fragment manager and
 * a FrequenciesFragmentVM in protected fields. Both fields are filled only through the two
 * abstract setters, which a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.frequencies.FrequenciesFragmentVM;

public abstract class FrequenciesFragmentBinding extends androidx.databinding.ViewDataBinding {
    protected androidx.fragment.app.FragmentManager fragmentManager;
    protected FrequenciesFragmentVM viewModel;
    protected FrequenciesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters.
            public abstract void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager fragmentManager);
        public abstract void setViewModel(@Nullable FrequenciesFragmentVM viewModel);

}
