/*
 * Binds an advert row whose one variable is an ODListItemVM. The ad request and listener come from
 * that vm's advert view model and are handed to AdBindings.bindAd for the AIMAdView. Setting the
 * vm or invalidating sets a dirty bit and requests a rebind, and executeBindings reads and clears
 * the bits under the object lock. The vm sets bit 0x1 and a full invalidation sets bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adrequest.AdRequest2;
import adverts.AdBindings;
import adverts.AdModel;
import app.generated.BR;

import com.renvolia.framework.adverts.view.AIMAdView;
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM;
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM;

public class OdAdvertItemBinding extends ODListItemBinding2 {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor replaces this with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout frameLayout;
    private final AIMAdView adView;

    public OdAdvertItemBinding(DataBindingComponent bindingComponent, View root) {
        // Finds two views in the inflated root: index 0 is the frame and index 1 is the ad view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OdAdvertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.adView = (AIMAdView) bindings[1];
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ODListItemVM vm = mVm;
        // The mask 0x3 covers both bits, so either setVm or invalidateAll leads here; with a null
        // vm or a null advert VM, both arguments to bindAd stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            AdModel vmAdRequest = null;
            AdRequest2 vmListener = null;

            // read vm.advertVM
            final MPUAdvertVM vmVm = ((vm != null) ? vm.getAdvertVM() : null);


            if (vmVm != null) {
                // read vm.advertVM.adRequest
                vmAdRequest = vmVm.getAdRequest();
                // read vm.advertVM.listener
                vmListener = vmVm.getListener();
            }


            // the advert is bound even when there is no advert model, clearing it
            AdBindings.bindAd(this.adView, vmAdRequest, vmListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vm == variableId) {
            // The cast is unchecked, so a variable of another type passed for BR.vm throws
            // ClassCastException.
            setVm((ODListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(ODListItemVM Vm) {
        this.mVm = Vm;
        // The flag is set under the same lock that executeBindings uses to read and clear it, so a
        // change made during a bind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
}
