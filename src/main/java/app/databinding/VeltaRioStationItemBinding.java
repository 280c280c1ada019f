/*
 * Binds a station list item's view model to a station logo image, a tinted overlay logo and a
 * clickable image container. setViewModel and invalidateAll mark bits in a dirty mask and request
 * a rebind. executeBindings snapshots the mask and updates only the views its bits cover. The
 * station item view model's locked LiveData is observed as local field 0, so its changes reach
 * onFieldChange and refresh only the overlay logo's visibility. A click on the image container
 * goes through a ClickListener to onItemClick, which calls the bound view model's station-click
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.images.ImageBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import aim.ui.ext.ImageViewExtKt;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM;

/**
 * Implements ClickHandler for the single ClickListener built in the constructor, which reports
 * source id 1.
 */
public class VeltaRioStationItemBinding extends VeltaRioStationItemBinding6 implements app.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; all four views are reached through their binding tags.
        sViewsWithIds = null;
    }

    // listeners
    private final android.view.View.OnClickListener mCallback;
    // 0x1: locked state, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public VeltaRioStationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3, holding the two FrameLayouts and the two AIMImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VeltaRioStationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.image.setTag(null);
        this.logo.setTag(null);
        this.imageContainer.setTag(null);
        this.logoContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Starts with a full pass (mask 0x4), so the click listener and enabled states are set at
        // least once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 already covers every narrower update, so it replaces rather than adds to the
            // mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the locked LiveData, is ever registered.
        switch (localFieldId) {
            case 0:
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<Boolean> VmLoading, int fieldId) {
        // A whole-value change marks bit 0x1, and returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VeltaRioStationItemVM viewModel = this.viewModel;

        // When no view model is bound, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleStationClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than viewModel is rejected with false.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltaRioStationItemVM ViewModel) {
        // Bit 0x2 makes the next pass re-read the station, its number, the colour and the logo
        // URL.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets changes that arrive mid-pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        VeltaRioStationItemVM v = viewModel;
        // logo.visibility
        int logoVisibility = 0;
        // stationVM.station.name
        java.lang.String stationName = null;
        // stationVM.primaryColor.code
        java.lang.String primaryColor = null;
        // v.station.switcherSelectedLogoUrl
        java.lang.String switcherSelectedLogoUrl = null;
        // stationVM.stationNumber
        java.lang.Integer stationNumber = null;

        // Every rebind reason re-reads and re-registers the locked LiveData, so the observer
        // follows the current view model; null clears it.
        if ((dirtyFlags & 0x7L) != 0) {
            // stationVM
            StationItemVM stationVM = (v != null) ? v.getStationVM() : null;
            // read stationVM.getLocked
            LiveData vmLoading = stationVM != null ? stationVM.getLocked() : null;
            updateLiveDataRegistration(0, vmLoading);
            // safeUnbox turns a missing LiveData or a null value into false.
            boolean vmLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(
                    vmLoading != null ? (Boolean) vmLoading.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (vmLoadingValueUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Locked true leaves logoVisibility at 0, which is View.VISIBLE; false or a missing
            // value hides the logo with GONE.
            if (!vmLoadingValueUnboxed) {
                logoVisibility = View.GONE;
            }

            // A locked-only change (0x1) skips these reads, so the image, tint and content
            // description stay as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                Startup.Station station1 = null;
                ColorCode primaryColorCode = null;
                if (stationVM != null) {
                    station1 = stationVM.getStation();
                    stationNumber = stationVM.getStationNumber();
                    primaryColorCode = stationVM.getPrimaryColor();
                }
                // read stationVM.station.name
                stationName = station1 != null ? station1.getName() : null;
                primaryColor = primaryColorCode != null ? primaryColorCode.getColor() : null;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // read v.station
                Startup.Station station = v != null ? v.getStation() : null;
                switcherSelectedLogoUrl = station != null ? station.getSwitcherSelectedLogoUrl() : null;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The station number is passed alongside the logo URL; the other optional parameters
            // stay null.
            ImageBindingAdapter.loadImage(this.image, switcherSelectedLogoUrl, null, stationNumber, null, null, null, null, null, null, null);
            ImageViewExtKt.setTint(this.logo, primaryColor);
            // The content description is set only when the build SDK is at least 4; a null name
            // clears it.
            if (getBuildSdkInt() >= 4) {
                this.imageContainer.setContentDescription(stationName);
            }
        }
        // Setup that depends on no data: both views are enabled and the listener attached, on full
        // rebinds only.
        if ((dirtyFlags & 0x4L) != 0) {
            AIMImageView image1 = this.image;
            Boolean enabled = Boolean.TRUE;
            EnabledBindingAdapter.setEnabled(image1, enabled, null, null, null);
            this.imageContainer.setOnClickListener(mCallback);
            EnabledBindingAdapter.setEnabled(this.imageContainer, enabled, null, null, null);
        }
        // Runs for every rebind reason, so the logo follows the locked state even when nothing
        // else changed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.logo.setVisibility(logoVisibility);
        }
    }

}
