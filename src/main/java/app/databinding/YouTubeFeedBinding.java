/*
 * Binds a YouTube feed screen: a swipe-to-refresh layout around a recycler of YouTube items, with
 * the root background taken from the vm's style. vm.loading is observed in slot 0 and drives the
 * refreshing indicator, while setVm, setOwner and setLifecycleOwner set further dirty bits.
 * executeBindings takes and clears the bits under the lock and applies three groups by mask. Style
 * and refresh listener follow vm changes, the item list follows owner or vm changes, and the
 * refreshing state follows loading or vm changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.adapters.TileCallback;
import app.generated.ActionIcon;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import aim.ui.ext.CommonBindingData;
import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.youtube.YouTubeItem;
import com.renvolia.templateapp.view.view.EmptyStateYTItemRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubefeed.YouTubeFeedFragmentVM;

import java.util.List;

@SuppressWarnings("all")
public class YouTubeFeedBinding extends YouTubeFeedFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final EmptyStateYTItemRecyclerView youtubeRecycler;

    // bit 0x1: vm.loading, bit 0x2: owner, bit 0x4: vm, bit 0x8: invalidate all
    private long mDirtyFlags = -1L;
    public YouTubeFeedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 the root LinearLayout, 1 the swipe-refresh layout, 2 the item recycler.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YouTubeFeedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the observed-field count, the single slot used for vm.loading.
        super(bindingComponent, root, 1
            , (AIMSwipeToRefreshLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.youtubeRecycler = (EmptyStateYTItemRecyclerView) bindings[2];
        this.youtubeRecycler.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // The first bind uses bit 0x8, which is in every mask, so all three groups run once.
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
            // 8 is 0x8, the invalidate-all bit, which alone passes the 0xc, 0xd and 0xe masks.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds whatever LiveData executeBindings registered there, which is vm.loading.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only a whole-value change sets bit 0x1, which lies only in the 0xd and 0xf masks, so
        // just the refreshing state is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** The view's lifecycle owner also feeds the list, which binds only once it has one. */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // setOwner runs after the parent call, so the owner is also stored in mLifecycleOwner,
        // flagged with bit 0x2 and announced as BR.owner, the same as binding the owner variable
        // directly.
        super.setLifecycleOwner(lifecycleOwner);
        setOwner(lifecycleOwner);
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Bit 0x2 lies only in the 0xe and 0xf masks, so an owner change rebinds the item list and
        // nothing else.
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }
    
    @Override
    public void setVm(YouTubeFeedFragmentVM Vm) {
        // Bit 0x4 is in the 0xc, 0xd and 0xe masks, so a new vm refreshes all three groups.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so changes arriving during binding start another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        YouTubeFeedFragmentVM vm = mVm;
        // 0xe is owner, vm or all. Example: when only loading changes, dirtyFlags is 0x1, so
        // dirtyFlagsItems is 0 and the list is left alone; 0x1 & 0xd is nonzero, so only
        // bindRefreshing runs.
        long dirtyFlagsItems = dirtyFlags & 0xeL;
        // The icon is computed under the same mask as the list call that uses it, so the 0
        // fallback never reaches bindYtFeed.
        int databindingActionIcon = dirtyFlagsItems != 0 ? ActionIcon.youTubeFeed : 0;
        java.lang.Boolean vmLoadingLiveData = null;
        java.lang.String vmStylePrimaryBackgroundColor = null;
        TileCallback vmDisposerListener;
        Startup.Station.Feed vmFeed;
        CommonBindingData vmRefreshListener;
        Startup.Station.Feature vmFeature;
        LiveDataHolder<List<YouTubeItem>> vmItems;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                Styles.Style vmStyle;
                if (vm != null) {
                    // read vm.style
                    vmStyle = vm.getStyle();
                    // read vm.refreshListener
                    vmRefreshListener = vm.getRefreshListener();
                } else {
                    vmStyle = null;
                    vmRefreshListener = null;
                }
                // read vm.style.primaryBackgroundColor
                vmStylePrimaryBackgroundColor = vmStyle != null ? vmStyle.getPrimaryBackgroundColor() : null;
            } else {
                vmStylePrimaryBackgroundColor = null;
                vmRefreshListener = null;
            }
            // Feature, listener, items and feed are re-read on owner changes too, because
            // bindYtFeed receives them in one call together with the owner.
            if (dirtyFlagsItems != 0 && vm != null) {
                // read vm.feature
                vmFeature = vm.getFeature();
                // read vm.disposerListener
                vmDisposerListener = vm.getDisposerListener();
                // read vm.items
                vmItems = vm.getItems();
                // read vm.feed
                vmFeed = vm.getFeed();
            } else {
                vmFeature = null;
                vmDisposerListener = null;
                vmItems = null;
                vmFeed = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData vmLoading;
                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.getLoading();
                } else {
                    vmLoading = null;
                }
                // Registering slot 0 again switches observation to this vm's loading LiveData, or
                // drops it when vm is null.
                updateLiveDataRegistration(0, vmLoading);

                // The Boolean is not unboxed here, so a null vm, LiveData or value reaches
                // bindRefreshing as null.
                if (vmLoading != null) {
                    // read vm.loading.getValue()
                    vmLoadingLiveData = (java.lang.Boolean) vmLoading.getValue();
                }
            }
        } else {
            vmRefreshListener = null;
            vmFeature = null;
            vmItems = null;
            vmDisposerListener = null;
            vmFeed = null;
            vmLoadingLiveData = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The root background and the swipe layout's refresh listener both come from the vm,
            // so they change only for vm or full invalidation.
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.rootLayout, vmStylePrimaryBackgroundColor);
            aim.ui.ext.CheckedBindingAdapters.bindRefreshListener(this.swipeRefresh, vmRefreshListener);
        }
        if (dirtyFlagsItems != 0) {
            app.binding.adapters.YtFeedBindingKt.bindYtFeed(this.youtubeRecycler, vmFeature, vmFeed, vmItems, databindingActionIcon, lifecycleOwner, vmDisposerListener, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            aim.ui.ext.CheckedBindingAdapters.bindRefreshing(this.swipeRefresh, vmLoadingLiveData);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the owner and the vm variables; any other id leaves variableSet false and
        // returns it.
        if (BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.vm == variableId) {
            setVm((YouTubeFeedFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
