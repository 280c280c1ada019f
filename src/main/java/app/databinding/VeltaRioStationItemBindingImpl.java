/*
 * Binds one station row. It loads the logo from the view model's own station and tints and labels
 * the container from the station item. The artwork view is shown only while a Boolean LiveData
 * from the station item holds true, and container taps are forwarded to the view model. Bits in
 * mDirtyFlags record what changed (0x1 that LiveData, 0x2 a new view model, 0x4 everything).
 * executeBindings consumes them under the lock and refreshes only the views those bits cover; the
 * click listener and enabled state are set only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM;

import app.binding.text.ColorBindingAdapter;
import view.corners.EnabledBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageBindingAdapter;
import app.ui.listeners.ClickListener;
import app.theme.ColorCode;

public class VeltaRioStationItemBindingImpl extends VeltaRioStationItemBinding3 implements ClickListener.ClickHandler {

    /**
     * No included layouts and no views looked up by id, so every view comes from its position in
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once with callback id 1 and attached to the container only when bit 0x4 is set.
     */
    private final View.OnClickListener clickCallback;

    // dirty flags: 0x1 visible, 0x2 view model, 0x4 everything
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public VeltaRioStationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: the two FrameLayouts at indexes 0 and 1 and the two
        // AIMImageViews at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }
    private VeltaRioStationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by the LiveData registered as id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AIMImageView) bindings[2]
            , (AIMImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.logoView.setTag(null);
        this.artworkView.setTag(null);
        this.container.setTag(null);
        this.overlayContainer.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickListener(this, 1);
        // Runs after clickCallback is assigned, so the first rebind can install it on the
        // container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone passes the 0x4, 0x6 and 0x7 checks, so every
                // view is refreshed.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the station item's LiveData, is observed; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<Boolean> Visible, int fieldId) {
        // Sets only bit 0x1, so the next pass updates artwork visibility alone; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled, returning true after binding; other ids return false, and
        // a value of the wrong type fails the cast.
        if (app.generated.BR.viewModel == variableId) {
            bindViewModel((com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.station.VeltaRioStationItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(VeltaRioStationItemVM viewModel) {
        // Bit 0x2 makes the next pass re-read all station values, since the 0x6 and 0x7 masks
        // include it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VeltaRioStationItemVM viewModel = this.mViewModel;
        long changedFlags = dirtyFlags & 0x7L;
        // Stays VISIBLE unless the LiveData value read below is false.
        int vmVisibleGetValueViewVisibleViewGONE = View.VISIBLE;
        String vmStationItemStationName;
        String vmStationItemLiveIndicatorColorCode;
        String vmStationSwitcherSelectedLogoUrl;
        Integer vmStationItemPlaceholder;
        String vmStationItemStyleMenuStationBackgroundColor;

        if (changedFlags != 0) {
            // read vm.stationItem
            StationItemVM vmStationItem = viewModel != null ? viewModel.getStationVM() : null;
            // read vm.stationItem.visible
            LiveData<Boolean> vmStationItemVisible = vmStationItem != null ? vmStationItem.getLocked() : null;
            updateLiveDataRegistration(0, vmStationItemVisible);
            // read BooleanUnbox(vm.stationItem.visible.getValue())
            boolean vmStationItemVisibleValue = safeUnbox(vmStationItemVisible != null ? vmStationItemVisible.getValue() : null);
            if (changedFlags != 0) {
                if (vmStationItemVisibleValue) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!vmStationItemVisibleValue) {
                vmVisibleGetValueViewVisibleViewGONE = View.GONE;
            }
            // Taken after the LiveData step. Example: a pass with only 0x1 gives 0 here, so name,
            // colour, background and logo URL stay null, and the image and description block below
            // is skipped as well.
            long viewModelFlags = dirtyFlags & 0x6L;
            if (viewModelFlags != 0) {
                Startup.Station vmStationItemStation;
                Styles.Style vmStationItemStyle;
                ColorCode vmStationItemLiveIndicator;
                // A null station item leaves the station, number, style and colour all null.
                if (vmStationItem != null) {
                    vmStationItemStation = vmStationItem.getStation();
                    vmStationItemPlaceholder = vmStationItem.getStationNumber();
                    vmStationItemStyle = vmStationItem.getStyle();
                    vmStationItemLiveIndicator = vmStationItem.getPrimaryColor();
                } else {
                    vmStationItemLiveIndicator = null;
                    vmStationItemStation = null;
                    vmStationItemPlaceholder = null;
                    vmStationItemStyle = null;
                }
                vmStationItemStationName = vmStationItemStation != null ? vmStationItemStation.getName() : null;
                vmStationItemStyleMenuStationBackgroundColor = vmStationItemStyle != null ? vmStationItemStyle.getMenuStationBackgroundColor() : null;
                // This colour string is what setImageUrl receives for the artwork view.
                vmStationItemLiveIndicatorColorCode = vmStationItemLiveIndicator != null ? vmStationItemLiveIndicator.getColor() : null;
            } else {
                vmStationItemLiveIndicatorColorCode = null;
                vmStationItemStationName = null;
                vmStationItemPlaceholder = null;
                vmStationItemStyleMenuStationBackgroundColor = null;
            }
            if (viewModelFlags != 0) {
                // read vm.station
                Startup.Station vmStation = viewModel != null ? viewModel.getStation() : null;
                vmStationSwitcherSelectedLogoUrl = vmStation != null ? vmStation.getSwitcherSelectedLogoUrl() : null;
            } else {
                vmStationSwitcherSelectedLogoUrl = null;
            }
        } else {
            vmStationItemStyleMenuStationBackgroundColor = null;
            vmStationItemLiveIndicatorColorCode = null;
            vmStationItemStationName = null;
            vmStationSwitcherSelectedLogoUrl = null;
            vmStationItemPlaceholder = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Loads the logo URL, passing the getStationNumber value as the fourth argument and
            // null for the other options.
            ImageBindingAdapter.loadImage(this.logoView, vmStationSwitcherSelectedLogoUrl, null, vmStationItemPlaceholder, null, null, null, null, null, null, null);
            ImageViewExtKt.setImageUrl(this.artworkView, vmStationItemLiveIndicatorColorCode);
            ColorBindingAdapter.setBackgroundHex(this.container, vmStationItemStyleMenuStationBackgroundColor);
            if (getBuildSdkInt() >= 4) {
                // The station name becomes the container's content description.
                this.container.setContentDescription(vmStationItemStationName);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Artwork visibility is applied on any change, including a LiveData-only pass.
            this.artworkView.setVisibility(vmVisibleGetValueViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener and enabled state are set only on a full rebind, with TRUE and null options
            // passed to EnabledBindingAdapter.
            this.container.setOnClickListener(clickCallback);
            EnabledBindingAdapter.setEnabled(this.container, Boolean.TRUE, null, null, null);
        }
    }

    /**
     * Both arguments are ignored; each click calls handleStationClick on the view model bound at
     * that moment, or does nothing when none is bound.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        VeltaRioStationItemVM viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleStationClick();
        }
    }
}
