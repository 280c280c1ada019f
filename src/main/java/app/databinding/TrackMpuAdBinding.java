/*
 * Binds a track-list advert row. On the first bind and whenever the view model is replaced, it
 * reads the view model's advert sub-model and passes that sub-model's ad request and listener to
 * AdBindings.bindAd for the ad view. No LiveData is observed, so nothing else triggers a rebind.
 * Bits: 0x1 means the view model was set, 0x2 means full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.adverts.view.AIMAdView;
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM;
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM;

import adverts.AdBindings;
import adrequest.AdRequest2;
import adverts.AdModel;
import app.generated.BR;

public class TrackMpuAdBinding extends TrackItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Both views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout adContainer;
    @NonNull
    private final AIMAdView adView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TrackMpuAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two indices: 0 is the container and 1 is the ad view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    private TrackMpuAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots and no view fields are passed up; this class keeps both views
        // itself.
        super(bindingComponent, root, 0
            );
        this.adContainer = (FrameLayout) bindings[0];
        this.adContainer.setTag(null);
        this.adView = (AIMAdView) bindings[1];
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches mask 0x3, so the first bind loads the ad.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable TrackItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 also matches 0x3, so each new view model rebinds the ad.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is ever registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackItemVM viewModel = mViewModel;
        AdModel viewModelAdvertVMAdRequest = null;
        AdRequest2 viewModelAdvertVMListener = null;
        MPUAdvertVM viewModelAdvertVM = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.advertVM
                    viewModelAdvertVM = viewModel.getAdvertVM();
                }


                // With no view model or no advert sub-model, the request and listener stay null
                // and bindAd is still called with them.
                if (viewModelAdvertVM != null) {
                    // read viewModel.advertVM.adRequest
                    viewModelAdvertVMAdRequest = viewModelAdvertVM.getAdRequest();
                    // read viewModel.advertVM.listener
                    viewModelAdvertVMListener = viewModelAdvertVM.getListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AdBindings.bindAd(this.adView, viewModelAdvertVMAdRequest, viewModelAdvertVMListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((TrackItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
