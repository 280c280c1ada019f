/*
 * Binds a layout holding one ViewPager2 to a view-model and a Fragment variable. Setting either
 * variable, or invalidating, marks a dirty bit and requests a rebind. executeBindings then reads
 * the feature, feed, items, start index and disposer listener from the view-model and hands them,
 * with the Fragment, to a single adapter call on the pager. No observable fields are tracked, so
 * the pager updates only when a variable is set again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.YouTubeBindingKt;
import app.binding.adapters.YouTubeCallback;
import app.generated.BR;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.youtube.YouTubeItem;
import com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM;

import java.util.List;

public class RenmeTroFragmentBinding extends RenmeTroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Dirty bits are 0x1 for the Fragment variable, 0x2 for the view-model and 0x4 for a full
     * rebind. The field starts at -1, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RenmeTroFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: index 0 is the root LinearLayout and index 1 is the
        // pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RenmeTroFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields to register, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.fragmentManager == variableId) {
            setFragmentManager((androidx.fragment.app.Fragment) variable);
        } else if (BR.vm == variableId) {
            setVm((RenmeTroFragmentVM) variable);
        } else {
            // An unknown id leaves the binding unchanged and returns false, so the caller learns
            // this layout has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setFragmentManager(androidx.fragment.app.Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragmentManager);
        super.requestRebind();
    }

    @Override
    public void setVm(RenmeTroFragmentVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
            mDirtyFlags = 0;
        }
        androidx.fragment.app.Fragment fragmentManager = this.fragmentManager;
        Startup.Station.Feature vmFeature = null;
        Integer vmStartIndex = null;
        List<YouTubeItem> vmItems = null;
        RenmeTroFragmentVM vm = this.vm;
        Startup.Station.Feed vmFeed = null;
        YouTubeCallback vmDisposerListener = null;

        // Mask 0x7 covers every bit the setters and invalidateAll can set, so any change re-reads
        // all view-model values. With a null vm they all stay null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    vmDisposerListener = vm.getDisposerListener();
                    vmItems = vm.getItems();
                    vmFeature = vm.getFeature();
                    vmStartIndex = vm.getStartIndex();
                    vmFeed = vm.getFeed();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This is called even with nulls. For example, after setFragmentManager alone (flags
            // 0x1), the pager is rebound with the current view-model's values and the new
            // Fragment.
            YouTubeBindingKt.setYouTubeItems(this.pager, vmFeature, vmFeed, vmItems,
                    vmStartIndex, fragmentManager, vmDisposerListener);
        }
    }
}
