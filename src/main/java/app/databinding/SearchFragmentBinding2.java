/*
 * Binding for a search screen with a title, a SearchRecyclerView and a search view, paired with a
 * SearchFragmentVM and a view lifecycle owner, both set through abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.SearchRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.search.SearchFragmentVM;

public abstract class SearchFragmentBinding2 extends ViewDataBinding {

    // views
    public final AimTextView titleText;
    public final SearchRecyclerView recyclerView;
    public final AIMSearchView searchView;
    // variables
    protected androidx.lifecycle.LifecycleOwner viewLifecycleOwner;
    protected SearchFragmentVM vm;

    protected SearchFragmentBinding2(Object bindingComponent, View root, int localFieldCount
            , AimTextView titleText
            , SearchRecyclerView recyclerView
            , AIMSearchView searchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }


    /**
     * The owner is held in the protected viewLifecycleOwner field, which this class never assigns.
     */
    public abstract void setViewLifecycleOwner(androidx.lifecycle.LifecycleOwner viewLifecycleOwner);

    /**
     * Returns the protected vm field, which this class never assigns, so it stays null until a
     * subclass stores the value passed to setVm.
     */
    public SearchFragmentVM getVm() {
        return vm;
    }

    public abstract void setVm(SearchFragmentVM Vm);
}
