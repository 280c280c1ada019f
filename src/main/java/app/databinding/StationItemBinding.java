/*
 * Binds a station item layout to a VeltaRioStationItemVM. It shows the station logo, a tinted
 * background image that appears only while the station is locked, the logo frame's background
 * colour and content description, and a click on the logo frame that calls the view model. Like
 * the other item bindings it keeps a dirty mask: 0x1 for the locked LiveData, 0x2 for a new view
 * model and 0x4 for full invalidation. Setters and the LiveData callback only set bits and request
 * a rebind, and executeBindings consumes the mask to update the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM;

import app.generated.BR;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.theme.ColorCode;
import app.binding.text.ColorBindingAdapter;

public class StationItemBinding extends VeltaRioStationItemBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Both are null because there are no included layouts and no id lookups, so all four views
     * come from binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final View.OnClickListener clickListener;
    /**
     * -1 marks everything dirty until invalidateAll in the constructor resets it to 0x4; every
     * access holds this object's lock.
     */
    private long dirtyFlags = -1L;

    public StationItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: slot 0 is the content frame, 1 the logo frame,
        // 2 the logo image and 3 the background image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives a full pass, because the 0x7, 0x6 and 0x4 checks in
                // executeBindings all include it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _localFieldObj, fieldId);
            default: 
                break;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> localFieldObj, int fieldId) {
        switch (fieldId) {
            // A change of the registered locked LiveData arrives as BR._all; setting 0x1 reruns
            // only the lock and visibility steps.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int pos, View view) {
        // A single read of mViewModel keeps the check and the call on the same instance; taps are
        // ignored while no view model is set.
        VeltaRioStationItemVM viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.handleStationClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than viewModel returns false so the caller can treat it as not handled.
        if (BR.viewModel == variableId) {
            setViewModel((VeltaRioStationItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VeltaRioStationItemVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Publishes the change and schedules executeBindings, which reruns every
        // view-model-dependent block because of bit 0x2.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VeltaRioStationItemVM viewModel = mViewModel;
        String primaryColorColorCode = null;
        String stationSwitcherSelectedLogoUrl = null;
        String stationName = null;
        ColorCode stationVmPrimaryColor = null;
        Startup.Station stationVmStation = null;
        Integer stationVmStationNumber = null;
        Styles.Style style = null;
        String styleMenuStationBackgroundColor = null;
        boolean vmLocked = false;
        Startup.Station viewModelStation = null;
        StationItemVM viewModelStationVM = null;
        androidx.lifecycle.LiveData viewModelStationVmLocked = null;
        int vmLockedViewVISIBLEViewGONE = 0;

        // The nested station view model supplies the locked LiveData. If either view model is
        // null, slot 0 is unregistered and the station counts as unlocked.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stationVM
                    viewModelStationVM = viewModel.getStationVM();
                }
                if (viewModelStationVM != null) {
                    // read viewModel.stationVM.locked
                    viewModelStationVmLocked = viewModelStationVM.getLocked();
                }

                updateLiveDataRegistration(0, viewModelStationVmLocked);

                // A null LiveData or a null value unboxes to false, so the background image is
                // GONE by default.
                vmLocked = ViewDataBinding.safeUnbox(viewModelStationVmLocked != null ? (Boolean) viewModelStationVmLocked.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmLocked) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // shown only while the station is locked
            vmLockedViewVISIBLEViewGONE = vmLocked ? View.VISIBLE : View.GONE;
        }
        // Name, number, style and colour come from the nested station view model; none of them is
        // refreshed when only the lock changes (0x1).
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelStationVM != null) {
                    // read viewModel.stationVM.station
                    stationVmStation = viewModelStationVM.getStation();
                    // read viewModel.stationVM.stationNumber
                    stationVmStationNumber = viewModelStationVM.getStationNumber();
                    // read viewModel.stationVM.style
                    style = viewModelStationVM.getStyle();
                    // read viewModel.stationVM.primaryColor
                    stationVmPrimaryColor = viewModelStationVM.getPrimaryColor();
                }
                if (stationVmStation != null) {
                    // read viewModel.stationVM.station.name
                    stationName = stationVmStation.getName();
                }
                if (style != null) {
                    // read viewModel.stationVM.style.menuStationBackgroundColor
                    styleMenuStationBackgroundColor = style.getMenuStationBackgroundColor();
                }
                if (stationVmPrimaryColor != null) {
                    primaryColorColorCode = stationVmPrimaryColor.getColor();
                }
        }
        // The logo URL is read from the outer view model's station, while the content description
        // name is read from the nested view model's station, so the two can come from different
        // objects.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.station
                    viewModelStation = viewModel.getStation();
                }
                if (viewModelStation != null) {
                    // read viewModel.station.switcherSelectedLogoUrl
                    stationSwitcherSelectedLogoUrl = viewModelStation.getSwitcherSelectedLogoUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The station number goes to the image adapter along with the logo URL; the other
            // adapter arguments are null.
            ImageExtensionsKt.loadImage(this.logoImage, stationSwitcherSelectedLogoUrl, null, stationVmStationNumber, null, null, null, null, null, null, null);
            ImageViewExtKt.setTintColor(this.backgroundImage, primaryColorColorCode);
            ColorBindingAdapter.setBackgroundColor(this.logoFrame, styleMenuStationBackgroundColor);
            // setContentDescription exists from API level 4, so the call sits behind a build
            // check.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {

                this.logoFrame.setContentDescription(stationName);
            }
        }
        // Runs only on full invalidation, because enabling both views and attaching the click
        // listener do not depend on the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            Boolean v = Boolean.TRUE;

            EnabledBindingAdapter.setEnabled(this.logoImage, v, null, null, null);
            this.logoFrame.setOnClickListener(clickListener);
            EnabledBindingAdapter.setEnabled(this.logoFrame, v, null, null, null);
        }
        // Runs on every trigger, including a lone lock change, so the background image follows the
        // LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
                this.backgroundImage.setVisibility(vmLockedViewVISIBLEViewGONE);
        }
    }

    private StationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the locked LiveData. The casts hand the base
        // class the logo image, the background image, the logo frame and the content frame, in
        // that order.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[2]
            , (AIMImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.logoImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.logoFrame.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Uses this binding as the click handler; onItemClick ignores the id 1.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
