/*
 * Binds the on-demand channels screen. The root layout takes its background from the view model's
 * style, and a channels recycler receives the feature, the current feeds list, the lifecycle owner
 * and a channel callback. Setters and the feeds LiveData observer OR bits into mDirtyFlags (0x1
 * feeds, 0x2 owner, 0x4 view model, 0x8 full invalidation) and request a rebind, and
 * executeBindings applies only what those bits call for. Unlike the background, the recycler is
 * refreshed on every pass that has any bit set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.BR;

public class OnDemandChannelsBinding2 extends OnDemandChannelsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located by its binding tag and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // views
    private final com.renvolia.templateapp.view.view.ODChannelsRecyclerView channelsRecycler;
    /**
     * The root and the recycler are held here rather than in the parent class; the constructor
     * fills them from slots 0 and 1 of the mapped array.
     */
    private final android.widget.LinearLayout rootLayout;

    public OnDemandChannelsBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OnDemandChannelsBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable field: the feeds LiveData in slot 0.
        super(bindingComponent, root, 1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelsRecycler = (com.renvolia.templateapp.view.view.ODChannelsRecyclerView) bindings[1];
        this.channelsRecycler.setTag(null);
        setRootTag(root);
        // invalidate all binding variables.
        invalidateAll();
    }

    /**
     * Called for slot 0 when the feeds LiveData emits with BR._all; sets 0x1 and returns true so a
     * rebind is scheduled, and any other field id is ignored.
     */
    private boolean onChangeFeedsLiveData(final androidx.lifecycle.LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station.Feed>> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            // 0x8 lies in both masks used in executeBindings, so the next pass redoes both the
            // background and the recycler.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFeedsLiveData((androidx.lifecycle.LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station.Feed>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // Owner bit 0x2 is outside mask 0xc, so a new owner rebinds only the recycler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set while this pass runs start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        androidx.lifecycle.LiveData<java.util.List<com.renvolia.templateapp.core.startup.Startup.Station.Feed>> vmFeedsLiveData = null;
        java.util.List<com.renvolia.templateapp.core.startup.Startup.Station.Feed> vmFeedsLiveDataGetFeeds = null;
        java.lang.String vmStylesPrimaryBackgroundColor = null;
        app.binding.adapters.OdChannelsCallback vmChannelsCallback = null;
        com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM vm = this.viewModel;
        com.renvolia.templateapp.core.startup.Startup.Station.Feature vmFeature = null;

        final boolean vmNotNull1 = (vm != null);
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xc, meaning a view model change or full invalidation: the background hex is
            // null when the view model or its style is null.
            if ((dirtyFlags & 0xcL) != 0) {
                com.renvolia.templateapp.core.styles.Styles.Style vmStyles = (vmNotNull1) ? vm.getStyle() : null;
                vmStylesPrimaryBackgroundColor = (vmStyles != null) ? vmStyles.getPrimaryBackgroundColor() : null;
            }
            // These reads sit under mask 0xf, so even a bare feeds emission re-reads the callback,
            // the feature and the LiveData itself; with a null view model all three stay null.
            if (vmNotNull1) {
                vmChannelsCallback = vm.getChannelListener();
                vmFeature = vm.getFeature();
                vmFeedsLiveData = vm.getFeeds();
            }
            // Re-registering slot 0 moves the observer to the current LiveData, or removes it when
            // null. The list handed on is the present value, which may be null before the first
            // emission.
            updateLiveDataRegistration(0, vmFeedsLiveData);
            vmFeedsLiveDataGetFeeds = (vmFeedsLiveData != null) ? vmFeedsLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.rootLayout, vmStylesPrimaryBackgroundColor);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: the feeds LiveData emits, giving dirty 0x1; the 0xc steps are skipped and
            // setOdChannels gets the new list with its other arguments read afresh; the final true
            // is a fixed argument.
            app.binding.adapters.OdChannelsBindings.setOdChannels(this.channelsRecycler, vmFeature, vmFeedsLiveDataGetFeeds, lifecycleOwner, vmChannelsCallback, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than owner or viewModel leaves variableSet false.
        if (BR.owner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemandchannels.OnDemandChannelsFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
