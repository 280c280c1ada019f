/*
 * Binds one station tile: a station item view model supplies the station name, number, style, tint
 * colour and a locked-state LiveData, while the outer view model supplies the logo URL and handles
 * taps on the tile frame. Setters and the LiveData callback only set bits in mDirtyFlags (0x1
 * locked state changed, 0x2 new view model, 0x4 full invalidation) and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers the LiveData and writes
 * only the views whose bits are pending, so a lock change alone updates just the lock icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import app.binding.images.ImageBindingAdapter;
import app.binding.text.ColorBindingAdapter;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.ImageViewExtKt;

public class VeltaRioStationItemBinding5 extends VeltaRioStationItemBinding4 implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by its binding tag; none is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1 and attached to frameLayout on the
     * full-invalidation pass; onItemClick receives that id.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Pending-update bits guarded by synchronized(this); zero means the views already match the
     * view model.
     */
    private long mDirtyFlags;

    public VeltaRioStationItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Four views are found by tag; the private constructor below casts them by index into the
        // superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VeltaRioStationItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the station's locked-state LiveData.
        super(bindingComponent, root, 1
                , (AIMImageView) bindings[2]
                , (AIMImageView) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[0]
                );
        // All bits set until invalidateAll replaces them with 0x4, the bit that requests a full
        // rebind.
        this.mDirtyFlags = -1L;
        this.logoView.setTag(null);
        this.imageView.setTag(null);
        this.frameLayout.setTag(null);
        this.overlayFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new ClickListener(this, 1);
        // Called last so the callback and view fields exist before the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock the setters and change callback use, so bits set on another thread
        // are seen.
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
            // Bit 0x4 lies inside the 0x6 and 0x7 masks and is the only bit that attaches the
            // click listener, so it forces every view to be written.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the locked-state LiveData; unknown slots report no change.
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisibility, int fieldId) {
        // Sets bit 0x1 only for a whole-object change, which makes executeBindings re-read the
        // locked state and reset the lock icon's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        VeltaRioStationItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap while no view model is bound is ignored; with one listener the sourceId needs no
        // check.
        if (viewModelJavaLangObjectNull) {
            viewModel.handleStationClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false to tell the caller it was not applied.
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltaRioStationItemVM ViewModel) {
        // Bit 0x2 makes the next pass re-read the station values and the logo URL; requestRebind
        // schedules that pass.
        this.mViewModel = ViewModel;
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
            // Copies and clears the bits in one locked step, so bits set during the pass trigger
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioStationItemVM viewModel = mViewModel;
        // Nonzero for any pending bit; every pass re-registers the LiveData so the observed
        // instance follows the current station item.
        long visibilityDirtyFlags = dirtyFlags & 0x7L;
        // Starts as View.VISIBLE (0) and becomes GONE when the station is not locked.
        int viewModelVisibilityViewVISIBLEViewGONE = 0;
        // field declarations
        String viewModelStationStationStationName;
        String viewModelColorCodeColorCode;
        String viewModelStationStationStationIconV2Url;
        Integer viewModelStationImagePlaceholder;
        String viewModelStyleMenuStationBackgroundColor;

        if (visibilityDirtyFlags != 0) {
            // read mViewModel.station
            StationItemVM viewModelStation;
            if (viewModel != null) {
                viewModelStation = viewModel.getStationVM();
            } else {
                viewModelStation = null;
            }
            LiveData<Boolean> viewModelVisibility;
            if (viewModelStation != null) {
                viewModelVisibility = viewModelStation.getLocked();
            } else {
                viewModelVisibility = null;
            }
            updateLiveDataRegistration(0, viewModelVisibility);
            // A null LiveData or a null value unboxes to false.
            boolean viewModelVisibilityGetValue = safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            if (visibilityDirtyFlags != 0) {
                if (viewModelVisibilityGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: getLocked() holding true keeps the lock icon VISIBLE; false or null hides
            // it with GONE.
            if (!viewModelVisibilityGetValue) {
                viewModelVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
            }
            // Bits 0x2 or 0x4 only: a lone locked-state change (0x1) skips reading the name,
            // number, style and colour, and the 0x6 view block below is skipped too, so those
            // views keep their values.
            long stationDirtyFlags = dirtyFlags & 0x6L;
            if (stationDirtyFlags != 0) {
                Startup.Station viewModelStationStation;
                Styles.Style viewModelStyle;
                ColorCode viewModelStationColorCode;
                if (viewModelStation != null) {
                    viewModelStationStation = viewModelStation.getStation();
                    // The station number is handed to loadImage as its placeholder argument for
                    // the logo.
                    viewModelStationImagePlaceholder = viewModelStation.getStationNumber();
                    viewModelStyle = viewModelStation.getStyle();
                    viewModelStationColorCode = viewModelStation.getPrimaryColor();
                } else {
                    viewModelStationColorCode = null;
                    viewModelStationStation = null;
                    viewModelStationImagePlaceholder = null;
                    viewModelStyle = null;
                }
                viewModelStationStationStationName = (viewModelStationStation != null) ? viewModelStationStation.getName() : null;
                viewModelStyleMenuStationBackgroundColor = (viewModelStyle != null) ? viewModelStyle.getMenuStationBackgroundColor() : null;
                viewModelColorCodeColorCode = (viewModelStationColorCode != null) ? viewModelStationColorCode.getColor() : null;
            } else {
                viewModelColorCodeColorCode = null;
                viewModelStationStationStationName = null;
                viewModelStationImagePlaceholder = null;
                viewModelStyleMenuStationBackgroundColor = null;
            }
            if (stationDirtyFlags != 0) {
                // read mViewModel.switcherStation
                Startup.Station viewModelSwitcherStation;
                if (viewModel != null) {
                    // The logo URL comes from the outer view model's station rather than from the
                    // station item, so both objects are read for the tile.
                    viewModelSwitcherStation = viewModel.getStation();
                } else {
                    viewModelSwitcherStation = null;
                }
                if (viewModelSwitcherStation != null) {
                    viewModelStationStationStationIconV2Url = viewModelSwitcherStation.getSwitcherSelectedLogoUrl();
                } else {
                    viewModelStationStationStationIconV2Url = null;
                }
            } else {
                viewModelStationStationStationIconV2Url = null;
            }
        }
        else {
            viewModelStyleMenuStationBackgroundColor = null;
            viewModelColorCodeColorCode = null;
            viewModelStationStationStationName = null;
            viewModelStationStationStationIconV2Url = null;
            viewModelStationImagePlaceholder = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadImage(this.logoView, viewModelStationStationStationIconV2Url, null, viewModelStationImagePlaceholder
                        , null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.imageView, viewModelColorCodeColorCode);
            ColorBindingAdapter.setBackgroundHex(this.frameLayout, viewModelStyleMenuStationBackgroundColor);
            // The content description is set only when getBuildSdkInt() reports at least 4.
            if(getBuildSdkInt()>=4) {
                this.frameLayout.setContentDescription(viewModelStationStationStationName);
            }
        }
        if ((0x7L & dirtyFlags) != 0) {
            // Runs for every pending bit, so the lock icon's visibility always follows the latest
            // LiveData value.
            this.imageView.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Full invalidation only: the listener object never changes, so it and the enabled
            // state are applied once.
            this.frameLayout.setOnClickListener(mCallback2);
            EnabledBindingAdapter.setEnabled(this.frameLayout, Boolean.TRUE, null, null, null);
        }
    }

}
