/*
 * Binds an advert item layout, a frame holding one ad view, to a VeltaRioAdvertVM. Setting the vm
 * or invalidating sets a bit. executeBindings then reads the vm's MPU advert model and passes its
 * ad request and listener to bindAd. No LiveData is observed, so only a new vm or a full
 * invalidation refreshes the ad.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.BR;

import com.renvolia.framework.adverts.view.AIMAdView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.advert.VeltaRioAdvertVM;

public class VeltaRioAdvertBinding extends VeltaRioAdvertItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout root;
    private final AIMAdView adView;
    private long dirtyFlags = -1;

    public VeltaRioAdvertBinding(DataBindingComponent bindingComponent, View root) {
        // Two mapped views: index 0 is the root frame and index 1 the ad view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2,
                        sIncludes, sViewsWithIds));
    }

    private VeltaRioAdvertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids, since nothing is observed; onFieldChange therefore always returns
        // false.
        super(bindingComponent, root, 0);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.adView = (AIMAdView) bindings[1];
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidation bit. Together with the vm bit 0x1 it forms the 0x3 mask that
            // drives every ad binding.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than vm is rejected with false before any cast.
        if (BR.vm != variableId) {
            return false;
        }
        setVm((VeltaRioAdvertVM) variable);
        return true;
    }

    @Override
    public void setVm(VeltaRioAdvertVM vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.advert.VeltaRioAdvertVM vm = this.vm;
        adrequest.AdRequest2 vmMpuAdvertVmListener = null;
        adverts.AdModel vmMpuAdvertVmAdRequest = null;
        com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM vmMpuAdvertVm = null;

        // The vm's nested properties are read once per pass. Changes inside mpuAdvertVm are not
        // seen until the vm is set again or everything is invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.mpuAdvertVm
                    vmMpuAdvertVm = vm.getMpuAdvertVm();
                }


                // A null vm or a null MPU model leaves both the request and the listener null, and
                // bindAd is still called with those nulls.
                if (vmMpuAdvertVm != null) {
                    // read vm.mpuAdvertVm.adRequest
                    vmMpuAdvertVmAdRequest = vmMpuAdvertVm.getAdRequest();
                    // read vm.mpuAdvertVm.listener
                    vmMpuAdvertVmListener = vmMpuAdvertVm.getListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            adverts.AdBindings.bindAd(this.adView, vmMpuAdvertVmAdRequest, vmMpuAdvertVmListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
