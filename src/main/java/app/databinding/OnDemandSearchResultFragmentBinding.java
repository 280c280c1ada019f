/*
 * Binds a LifecycleOwner and a view model to a layout whose only dynamic view is an item recycler
 * view. Setting either variable sets its dirty bit and requests a rebind. executeBindings then
 * reads the items holder, feature and listener from the view model and passes them, with the owner
 * and a fixed true, to OdItemsBinding.bindOdItems. All bindings share mask 0x7, so any change
 * redoes the whole list binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandsearchresult.OnDemandSearchResultFragmentVM;

import java.util.List;

import app.binding.adapters.GalleryCallback;
import app.binding.adapters.OdItemsBinding;
import app.generated.BR;
import app.livedata.LiveDataHolder;

public class OnDemandSearchResultFragmentBinding extends OnDemandSearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    private final EmptyStateODItemRecyclerView mboundView1;

    public OnDemandSearchResultFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots, index 0 for the root ConstraintLayout and index 1 for the recycler
        // view, and neither is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OnDemandSearchResultFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmptyStateODItemRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers the 0x7 block, so the constructor's call makes the first
                // pass bind the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false and leave the flags unchanged.
        if (BR.owner == variableId) {
            setOwner((LifecycleOwner) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((OnDemandSearchResultFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        synchronized(this) {
            // Bit 0x1 is for the owner and 0x2 for the view model, matching the mapping under
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(OnDemandSearchResultFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and zeroed under the lock, so a setter called during binding
            // queues another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        LifecycleOwner lifecycleOwner = this.owner;
        LiveDataHolder<List<ODItem>> viewModelGetItems = null;
        OnDemandSearchResultFragmentVM viewModel = this.viewModel;
        Startup.Station.Feature viewModelGetFeature = null;
        GalleryCallback viewModelGetListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, items, feature and listener all go to bindOdItems as null;
                // the owner is passed as set, which may also be null.
                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelGetItems = viewModel.getItems();
                    // read viewModel.getFeature()
                    viewModelGetFeature = viewModel.getFeature();
                    // read viewModel.listener
                    viewModelGetListener = viewModel.getListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs whenever any bit is set, including when only the owner changed, because
            // the owner is one of its arguments.
            OdItemsBinding.bindOdItems(this.mboundView1, viewModelGetFeature, viewModelGetItems, lifecycleOwner, viewModelGetListener, true);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwner
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
