/*
 * Binds a station list tile to a StationListItemVM and its StationItemVM: logo tint and
 * visibility, station icon, container tag, content description, background colour and click
 * handling. A single LiveData, the item's selected state, is observed as local field 0. Changes
 * set bits in mDirtyFlags, and executeBindings applies the groups hit by masks 7 (any change) and
 * 6 (view model or initial bind), with bit 4 covering the one-time setup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import view.corners.EnabledBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.binding.images.ImageExtensionsKt;
import app.ui.listeners.ClickListener;
import app.theme.ColorCode;
import app.binding.text.ViewExtensionsKt;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM;
import com.renvolia.templateapp.viewmodel.adapter.stations.StationListItemVM;

public class StationListItemBinding2 extends StationListItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final AIMAspectRatioFrameLayout mAIMAspectRatioFrameLayout0;
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public StationListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped, all by binding tag since there is no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StationListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field matches the single selected-state registration.
        super(bindingComponent, root, 1, (AIMImageView) bindings[3], (ImageView) bindings[2], (FrameLayout) bindings[1]);
        this.logo.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.mAIMAspectRatioFrameLayout0 = (AIMAspectRatioFrameLayout) bindings[0];
        this.mAIMAspectRatioFrameLayout0.setTag(null);
        setRootTag(root);
        // Listener id 1 arrives as the unused index in onItemClick.
        this.mCallback2 = new ClickListener(this, 1);
        // Runs after mCallback2 exists, because the initial-bind pass attaches it to the
        // container.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the selected LiveData, is observed; the && short-circuits for other ids.
        return localFieldId == 0 && onChangeSelectedStatus((MutableLiveData) object, fieldId);
    }

    private boolean onChangeSelectedStatus(MutableLiveData<Boolean> status, int fieldId) {
        // Only whole-object changes mark bit 0; other field ids leave the flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which masks 7 and 4 include; mask 6 does not, but 4 & 6 is nonzero,
            // so every group is refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        StationListItemVM viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }

    @Override
    public void setViewModel(StationListItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 refreshes the selection-driven visibility and all the station data, but not
            // the one-time click setup.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((StationListItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared atomically; changes during binding schedule another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StationListItemVM viewModel = this.viewModel;
        // bit 0: selected state, bit 1: view model, bit 2: initial bind
        long selectedDirty = dirtyFlags & 7L;
        int visibility = 0;
        String stationId;
        String primaryColor;
        Integer stationNumber;
        String backgroundColor;
        String switcherSelectedLogoUrl;
        String name;
        values: {
            // Mask 7 covers every bit, so selection state is re-read on any change. The station
            // data nested inside needs bit 1 or 2, since mask 6 is a subset of 7.
            if (selectedDirty != 0L) {
                StationItemVM stationItemVM;
                if (viewModel != null) {
                    stationItemVM = viewModel.getStationItemVM();
                } else {
                    stationItemVM = null;
                }
                LiveData<Boolean> isSelected;
                if (stationItemVM != null) {
                    isSelected = stationItemVM.getIsSelected();
                } else {
                    isSelected = null;
                }
                // Moves the observer to the current item's selected LiveData, or drops it when
                // there is no item.
                updateLiveDataRegistration(0, isSelected);
                boolean selected = ViewDataBinding.safeUnbox(isSelected != null ? isSelected.getValue() : null);
                if (selectedDirty != 0L) {
                    dirtyFlags |= selected ? 16L : 8L;
                }
                // A null or false selection hides the logo with GONE (8); true keeps it at VISIBLE
                // (0).
                if (!selected) {
                    visibility = 8;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    Startup.Station station;
                    Styles.Style style;
                    ColorCode colorCode;
                    if (stationItemVM != null) {
                        station = stationItemVM.getStation();
                        stationNumber = stationItemVM.getStationNumber();
                        style = stationItemVM.getStyle();
                        colorCode = stationItemVM.getPrimaryColor();
                    } else {
                        colorCode = null;
                        station = null;
                        stationNumber = null;
                        style = null;
                    }
                    if (station != null) {
                        switcherSelectedLogoUrl = station.getSwitcherSelectedLogoUrl();
                        name = station.getName();
                        stationId = station.getStationId();
                    } else {
                        stationId = null;
                        switcherSelectedLogoUrl = null;
                        name = null;
                    }
                    backgroundColor = style != null ? style.getPrimaryBackgroundColor() : null;
                    primaryColor = colorCode != null ? colorCode.getColor() : null;
                    // Skips the nulling so the station values just read are kept.
                    break values;
                }
            }
            // Reached when only the selected bit changed; these values are then unused, because
            // the mask-6 block below is skipped.
            primaryColor = null;
            stationId = null;
            name = null;
            switcherSelectedLogoUrl = null;
            backgroundColor = null;
            stationNumber = null;
        }
        if ((7L & dirtyFlags) != 0L) {
            this.logo.setVisibility(visibility);
        }
        if ((dirtyFlags & 6L) != 0L) {
            ImageViewExtKt.setImageColorHex(this.logo, primaryColor);
            ImageExtensionsKt.loadImage(this.icon, switcherSelectedLogoUrl, null, stationNumber, null, null, null, null, null, null, null);
            // The station id is set as the container's view tag, so it is null when the station or
            // view model is missing.
            ViewExtensionsKt.setViewTag(this.container, stationId);
            ViewExtensionsKt.setBackgroundHex(this.mAIMAspectRatioFrameLayout0, backgroundColor);
            // Content descriptions exist from API level 4, so older builds skip this call.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(name);
            }
        }
        if ((dirtyFlags & 4L) != 0L) {
            EnabledBindingAdapter.binding(this.icon, Boolean.TRUE, null, null, null);
            this.container.setOnClickListener(this.mCallback2);
            // Fixes the frame to a 1.0 aspect ratio, so the tile is square.
            this.mAIMAspectRatioFrameLayout0.setAspectRatio(1.0f);
        }
    }
}
