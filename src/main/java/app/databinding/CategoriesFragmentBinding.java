/*
 * Holds the views of a categories screen as final fields: a root view, a CategoriesRecyclerView
 * and an AimTextView title. It also keeps protected slots for a lifecycle owner and a
 * CategoriesFragmentVM, which a concrete subclass fills through setVm.
 */
package app.databinding;

import android.view.View;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.CategoriesRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.categories.CategoriesFragmentVM;

public abstract class CategoriesFragmentBinding extends androidx.databinding.ViewDataBinding {

    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    protected CategoriesFragmentVM mVm;

    public final View root;

    public final CategoriesRecyclerView recycler;

    public final AimTextView title;

    /**
     * The first three arguments go straight to ViewDataBinding, and the three views are stored
     * once and never reassigned.
     */
    protected CategoriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        View root, CategoriesRecyclerView recycler, AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.recycler = recycler;
        this.title = title;
    }


    public abstract void setVm(CategoriesFragmentVM Vm);


}
