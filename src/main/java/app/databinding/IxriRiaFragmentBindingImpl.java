/*
 * Binds a screen made of a root LinearLayout and one EmptyStateODItemRecyclerView to an
 * IxriRiaFragmentVM and a lifecycle owner. Each setter records what changed as a bit in
 * mDirtyFlags and calls requestRebind: 1 for the lifecycle owner, 2 for the view model, and 4 for
 * a full invalidation. executeBindings then takes and clears those bits under the object lock. It
 * reads the view model's style, feature, items and listener and pushes them into the two views. No
 * LiveData is observed, so only setter calls or invalidateAll cause a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.renvolia.templateapp.core.od.ODItem;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.ondemand.ixriria.IxriRiaFragmentVM;

import java.util.List;

import app.binding.adapters.GalleryCallback;
import app.binding.adapters.IxriRiaBindings;
import app.generated.ActionIcon;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.binding.text.ViewExtensionsKt;

public class IxriRiaFragmentBindingImpl extends IxriRiaFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final EmptyStateODItemRecyclerView itemRecyclerView;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces it with 4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public IxriRiaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IxriRiaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemRecyclerView = (EmptyStateODItemRecyclerView) bindings[1];
        this.itemRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is a plain assignment, not an OR, so it drops any pending bits. Bit 4
                // matches both masks in executeBindings, so every view is rebound anyway.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.lifecycleOwner = LifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(IxriRiaFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared inside the lock. A setter that runs during the rest of this
            // method therefore sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Startup.Station.Feature viewModelFeature = null;
        Styles.Style viewModelStyle = null;
        String viewModelStylePrimaryBackgroundColor = null;
        GalleryCallback viewModelListener = null;
        int activityNucleusWHITE = 0;
        LiveDataHolder<List<ODItem>> viewModelItems = null;
        IxriRiaFragmentVM viewModel = this.viewModel;

        // Mask 0x7 matches any of the three bits, while 0x6 leaves out the lifecycle bit. For
        // example, after only setLifecycleOwner the value is 1: 1 & 0x7 = 1, so the recycler
        // binding re-runs, but 1 & 0x6 = 0, so the background is not touched.
        if ((dirtyFlags & 0x7L) != 0) {
                activityNucleusWHITE = ActionIcon.emptyDownloads;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, the feature, items and listener stay null and are still
                // handed to IxriRiaBindings.bind.
                if (viewModel != null) {
                    // read viewModel.feature
                    viewModelFeature = viewModel.getFeature();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.listener
                    viewModelListener = viewModel.getListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                }
                // A null style leaves the color null, and that null is still passed to
                // setBackgroundHex.
                if (viewModelStyle != null) {
                    // read viewModel.style.primaryBackgroundColor
                    viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.setBackgroundHex(this.rootLayout, viewModelStylePrimaryBackgroundColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            IxriRiaBindings.bind(this.itemRecyclerView, viewModelFeature, null, viewModelItems, activityNucleusWHITE, lifecycleOwner, viewModelListener, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id. Any other id, including the lifecycle owner's,
        // returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((IxriRiaFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
