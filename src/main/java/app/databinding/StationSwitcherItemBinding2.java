/*
 * Binds one row of a station switcher. A logo is loaded from the station, and a selection image is
 * shown only while the item's selected LiveData holds true and is tinted with the primary colour.
 * A logo frame takes the menu background colour, and a click frame forwards taps to the view
 * model. All values come through the row view model's StationItemVM. Bits in mDirtyFlags are 0x1
 * selected LiveData, 0x2 view model and 0x4 full invalidation; the click listener and enabled
 * state are applied only on full invalidation, which the constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMImageView;

import app.generated.BR;
import app.ui.listeners.ClickListener;

public class StationSwitcherItemBinding2 extends StationSwitcherItemBinding implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: all four views are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout clickFrame;
    /**
     * logoFrame and clickFrame are held here, while image and logo are passed to the parent
     * constructor.
     */
    private final android.widget.FrameLayout logoFrame;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public StationSwitcherItemBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: 0 is the logo frame, 1 the click frame, 2 the logo and 3 the image.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StationSwitcherItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable field: the selected LiveData in slot 0.
        super(bindingComponent, root, 1
                , (AIMImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        this.image.setTag(null);
        this.logo.setTag(null);
        this.logoFrame = (android.widget.FrameLayout) bindings[0];
        this.logoFrame.setTag(null);
        this.clickFrame = (android.widget.FrameLayout) bindings[1];
        this.clickFrame.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // invalidate all binding variables.
        invalidateAll();
    }

    /**
     * Slot 0 handler: an emission with BR._all sets 0x1 and returns true to schedule a rebind.
     */
    private boolean onChangeSelectedLiveData(final androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == app.generated.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            // Bit 0x4 alone drives the listener and enabled setup, so those are applied only after
            // this call; the constructor's call does it once.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The id is not checked because only one ClickListener, built with id 1, exists; the view
        // model is read into a local once, and a tap with no view model does nothing.
        final com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM viewModel = this.viewModel;
        final boolean viewModelNotNull0 = (viewModel != null);
        if (viewModelNotNull0) {
            viewModel.onStationClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted here; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in both masks 0x7 and 0x6, so every view except the listener setup is
            // refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a change during the pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectedLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedLiveDataGet = false;
        int viewModelSelectedVisibleGone = 0;
        final com.renvolia.templateapp.viewmodel.adapter.drawer.stationswitcher.StationSwitcherItemVM viewModel = this.viewModel;
        java.lang.Integer viewModelStationNumber = null;

        java.lang.String viewModelStationMenuBackgroundColor = null;
        java.lang.String viewModelSelectedColorHex = null;
        com.renvolia.templateapp.core.startup.Startup.Station viewModelStation = null;
        java.lang.String viewModelStationSwitcherSelectedLogoUrl = null;
        java.lang.String viewModelStationName = null;

        final boolean viewModelNotNull0 = (viewModel != null);
        // Any bit enters here. The StationItemVM is looked up again and its selected LiveData
        // re-registered in slot 0, so a new view model moves the observer. A null view model,
        // StationItemVM or value unboxes to false, hiding the image.
        if ((dirtyFlags & 0x7L) != 0) {
            final com.renvolia.templateapp.viewmodel.adapter.stations.StationItemVM viewModelViewModel1 = (viewModelNotNull0) ? viewModel.getStationItemVM() : null;
            final boolean viewModelViewModel1NotNull2 = (viewModelViewModel1 != null);
            if (viewModelViewModel1NotNull2) {
                viewModelSelectedLiveData = viewModelViewModel1.getIsSelected();
            }
            updateLiveDataRegistration(0, viewModelSelectedLiveData);
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedLiveDataGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSelectedLiveData != null) ? viewModelSelectedLiveData.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedLiveDataGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewModelSelectedVisibleGone = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedLiveDataGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            // Mask 0x6, meaning a view model change or full invalidation: station, number, style
            // and primary colour are read only here, so a selection change alone never reloads the
            // logo. Example: dirty 0x1 updates only the image visibility and skips this block.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelViewModel1NotNull2) {
                    viewModelStation = viewModelViewModel1.getStation();
                    viewModelStationNumber = viewModelViewModel1.getStationNumber();
                    com.renvolia.templateapp.core.styles.Styles.Style viewModelViewModel1Styles3 = viewModelViewModel1.getStyle();
                    app.theme.ColorCode viewModelViewModel1SelectedColor4 = viewModelViewModel1.getPrimaryColor();
                    viewModelStationMenuBackgroundColor = (viewModelViewModel1Styles3 != null) ? viewModelViewModel1Styles3.getMenuStationBackgroundColor() : null;
                    viewModelSelectedColorHex = (viewModelViewModel1SelectedColor4 != null) ? viewModelViewModel1SelectedColor4.getColor() : null;
                }


                // Both fall back to null when the StationItemVM or its station is missing.
                viewModelStationSwitcherSelectedLogoUrl = (viewModelStation != null) ? viewModelStation.getSwitcherSelectedLogoUrl() : null;
                viewModelStationName = (viewModelStation != null) ? viewModelStation.getName() : null;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.image.setVisibility(viewModelSelectedVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            aim.ui.ext.ImageViewExtKt.setTint(this.image, viewModelSelectedColorHex);
            // The station number goes as the third argument next to the logo URL; the remaining
            // arguments are null.
            app.binding.images.ImageExtensionsKt.loadImage(this.logo, viewModelStationSwitcherSelectedLogoUrl, null, viewModelStationNumber, null, null, null, null, null, null, null);
            app.binding.text.ViewExtensionsKt.setBackgroundHex(this.logoFrame, viewModelStationMenuBackgroundColor);
            // The content description carries the station name and is applied only on build SDK
            // level 4 or above.
            if (getBuildSdkInt() >= 4) {
                this.logo.setContentDescription(viewModelStationName);
            }
        }
        // Runs only on full invalidation: the logo frame is enabled with TRUE, and the click frame
        // gets the listener built with this handler and id 1.
        if ((dirtyFlags & 0x4L) != 0) {
            view.corners.EnabledBindingAdapter.setEnabled(this.logoFrame, Boolean.TRUE, null, null, null);
            this.clickFrame.setOnClickListener(this.clickListener);
        }
    }
}
