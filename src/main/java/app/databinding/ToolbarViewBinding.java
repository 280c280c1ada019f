/*
 * Binds a toolbar made of a live indicator, a logo image and a cast button to a ToolbarViewVM and
 * a cast title string. Three LiveData values are registered as local fields 0 to 2: the search
 * flag, the live indicator's on-demand flag and the player controller's cast-devices flag. Their
 * changes set bits 0x1, 0x2 and 0x4 in mDirtyFlags; the castTitle and viewModel setters set 0x8
 * and 0x10, and invalidateAll sets 0x20. executeBindings copies and clears those bits, reads only
 * the values each set bit affects, then applies visibility, content descriptions, colours and
 * click listeners. Clicks on the live indicator and the logo are handled in onItemClick under
 * source ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.binding.adapters.LiveIndicatorKt;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import app.ui.RouteButtonKt;
import app.cast3.LiveStatusVM;
import app.theme.ColorCode;
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.view.view.LiveIndicator;
import com.renvolia.templateapp.viewmodel.view.LiveIndicatorVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;

public class ToolbarViewBinding extends ToolbarCommonActionsBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root layout, live indicator and logo are held privately here; the cast button comes from
     * the superclass.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final LiveIndicator liveIndicator;
    @NonNull
    private final AIMImageView logoImage;
    /**
     * mCallback1 goes on the live indicator and mCallback2 on the logo; their source ids select
     * the branch in onItemClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Bits 0x1 to 0x20 carry pending changes between passes; higher bits such as 0x40 or 0x8000
     * appear only in the local copy inside executeBindings. The -1 start value is replaced by 32
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ToolbarViewBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four views are mapped: index 0 is the root layout, 1 the live indicator, 2 the logo and
        // 3 the cast button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarViewBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // 3 is the number of observable slots, matching the indices 0, 1 and 2 passed to
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 3
                , (ThemeableMediaRouteButton) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each mapped view has its tag cleared, and then the root is tagged with this binding.
        this.mRootLayout.setTag(null);
        this.liveIndicator = (LiveIndicator) bindings[1];
        this.liveIndicator.setTag(null);
        this.logoImage = (AIMImageView) bindings[2];
        this.logoImage.setTag(null);
        this.castButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // invalidate target instances
        invalidateAll();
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
            // 32 is bit 0x20, which lies in every mask executeBindings tests except 0x440. That
            // mask is reached through the 0x40 or 0x400 bits that the 0x38 branch adds. So the
            // next pass rereads everything and applies the listeners and running state that only a
            // full pass sets.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the search-visible
        // LiveData, 1 the on-demand LiveData and 2 the cast-devices LiveData. An unknown id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangePrimaryState((androidx.lifecycle.MutableLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeLiveState((androidx.lifecycle.MutableLiveData<Boolean>) observable, fieldId);
            case 2:
                return onChangeSecondaryState((androidx.lifecycle.MutableLiveData<Boolean>) observable, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the search-visible LiveData; bit 0x1 makes the next pass recompute only the
     * logo's visibility.
     */
    private boolean onChangePrimaryState(final androidx.lifecycle.MutableLiveData<Boolean> ViewModelSearchVisible, final int fieldId) {
        // Only a change reported for BR._all counts; any other field id returns false and marks
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the live indicator's on-demand LiveData; bit 0x2 makes the next pass recompute
     * only the indicator's visibility.
     */
    private boolean onChangeLiveState(final androidx.lifecycle.MutableLiveData<Boolean> LiveIndicatorVMOnDemand, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the cast-devices LiveData; bit 0x4 makes the next pass recompute only the cast
     * button's visibility.
     */
    private boolean onChangeSecondaryState(final androidx.lifecycle.MutableLiveData<Boolean> PlayerControllerLiveState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
        // Source id 1 comes from the live indicator's listener and 2 from the logo's; any other id
        // does nothing.
        switch (sourceId) {
            case 1: {
                // A null view model, or a view model with no live indicator VM, turns this click
                // into a no-op.
                ToolbarViewVM viewModel = this.viewModel;
                // viewModel != null
                boolean ViewModelnull = false;
                // LiveIndicatorVM != null
                boolean LiveIndicatorVMJavaLangObjectNull = false;

                ViewModelnull = (viewModel) != (null);
                if (ViewModelnull) {

                    LiveIndicatorVM viewModelLiveIndicatorVM = viewModel.getLiveIndicatorVM();
                    LiveIndicatorVMJavaLangObjectNull = (viewModelLiveIndicatorVM) != (null);
                    if (LiveIndicatorVMJavaLangObjectNull) {
                        viewModelLiveIndicatorVM.openStation();
                    }
                }
                break;
            }
            case 2: {
                ToolbarViewVM viewModel = this.viewModel;
                // viewModel != null
                boolean ViewModelnull_1 = false;

                ViewModelnull_1 = (viewModel) != (null);
                if (ViewModelnull_1) {

                    // A logo click calls onSearchPressed on the view model, if one is set.
                    viewModel.onSearchPressed();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // castTitle and viewModel are the only accepted variables; any other id returns false and
        // stores nothing.
        if (BR.castTitle == variableId) {
            setCastTitle((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ToolbarViewVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCastTitle(@Nullable final String castTitle) {
        // The title is stored before bit 0x8 is set, so the scheduled pass sees it. A title change
        // alone only affects the colour values, because 0x8 is outside every other mask.
        this.castTitle = castTitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.castTitle);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final ToolbarViewVM viewModel) {
        // Bit 0x10 lies in both the 0x38 and 0x37 masks, so a new view model rereads the strings,
        // all three LiveData registrations and the colours.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String CastTitle = this.castTitle;
        ToolbarViewVM ViewModel = this.viewModel;
        boolean CastTitleJavaLangObjectNull = false;
        String ViewModelStringsAccessReturnToLive = null;
        String ViewModelStringsPodcastsDownloads = null;
        LiveIndicatorVM ViewModelLiveIndicatorVM = null;
        int SearchVisibleViewVISIBLEViewGONE = 0;
        int LiveStateViewVISIBLEViewGONE = 0;
        int OnDemandViewVISIBLEViewGONE = 0;
        String PrimaryColorColorCode = null;
        String LiveIndicatorVMPrimaryColorColorCode = null;
        String LogoColorCode = null;
        String IndicatorColorCode = null;

        // Any change to castTitle, the view model, or a full rebind decides between the title and
        // the view-model colours. A non-null title adds local bits 0x80 and 0x800; a null title
        // adds 0x40 and 0x400, and only those two lead to reading the colour codes below.
        if ((dirtyFlags & 0x38L) != 0) {

            // read castTitle != null
            CastTitleJavaLangObjectNull = (CastTitle) != (null);
            if ((dirtyFlags & 0x38L) != 0) {
                if (CastTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x37 covers the view model, the full rebind and the three LiveData bits, but not the
        // cast title, so a title change alone skips all of these reads.
        if ((dirtyFlags & 0x37L) != 0) {

            // Strings are reread only for a new view model or a full rebind, never for a LiveData
            // change.
            if ((dirtyFlags & 0x30L) != 0) {

                // read viewModel.getStrings()
                Languages.Language.Strings ViewModelStrings = null;
                if (ViewModel != null) {
                    ViewModelStrings = ViewModel.getStrings();
                }

                if (ViewModelStrings != null) {
                    ViewModelStringsAccessReturnToLive = ViewModelStrings.getAccess_return_to_live();
                    ViewModelStringsPodcastsDownloads = ViewModelStrings.getPodcasts_downloads();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.getSearchVisible()
                LiveData SearchVisible = null;
                if (ViewModel != null) {
                    SearchVisible = ViewModel.getSearchVisible();
                }

                // Registering slot 0 replaces whatever LiveData was observed there before, so
                // swapping the view model moves the observation to the new object; a null source
                // clears the slot.
                updateLiveDataRegistration(0, SearchVisible);

                // read safeUnbox(viewModel.getSearchVisible().getValue())
                boolean SearchVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(SearchVisible != null ? (Boolean) SearchVisible.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (SearchVisibleValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read safeUnbox(viewModel.getSearchVisible().getValue()) ? View.VISIBLE : View.GONE
                SearchVisibleViewVISIBLEViewGONE = ((SearchVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.getPlayerController()
                LiveStatusVM PlayerController = null;
                if (ViewModel != null) {
                    PlayerController = ViewModel.getPlayerController();
                }

                // read viewModel.getPlayerController().getLiveState()
                LiveData LiveState = null;
                if (PlayerController != null) {
                    // The flag that drives the cast button's visibility is the player controller's
                    // getCastDevicesPresent LiveData.
                    LiveState = PlayerController.getCastDevicesPresent();
                }

                // Slot 2, so changes to this LiveData arrive in onChangeSecondaryState.
                updateLiveDataRegistration(2, LiveState);

                // read safeUnbox(viewModel.getPlayerController().getLiveState().getValue())
                boolean LiveStateValue = androidx.databinding.ViewDataBinding.safeUnbox(LiveState != null ? (Boolean) LiveState.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (LiveStateValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read safeUnbox(viewModel.getPlayerController().getLiveState().getValue()) ? View.VISIBLE : View.GONE
                LiveStateViewVISIBLEViewGONE = ((LiveStateValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This branch also sets ViewModelLiveIndicatorVM; the 0x400 branch below may read it
            // again from the same view model.
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.getLiveIndicatorVM()
                if (ViewModel != null) {
                    ViewModelLiveIndicatorVM = ViewModel.getLiveIndicatorVM();
                }

                // read viewModel.getLiveIndicatorVM().getOnDemand()
                LiveData OnDemand = null;
                if (ViewModelLiveIndicatorVM != null) {
                    OnDemand = ViewModelLiveIndicatorVM.getOnDemand();
                }

                // Slot 1, so changes arrive in onChangeLiveState. When OnDemand is missing or
                // false, the live indicator is set to GONE.
                updateLiveDataRegistration(1, OnDemand);

                // read safeUnbox(viewModel.getLiveIndicatorVM().getOnDemand().getValue())
                boolean OnDemandValue = androidx.databinding.ViewDataBinding.safeUnbox(OnDemand != null ? (Boolean) OnDemand.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (OnDemandValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read safeUnbox(viewModel.getLiveIndicatorVM().getOnDemand().getValue()) ? View.VISIBLE : View.GONE
                OnDemandViewVISIBLEViewGONE = ((OnDemandValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Reached only through the local bits added by the 0x38 branch, so a pass driven solely by
        // a LiveData change never rereads colours.
        if ((dirtyFlags & 0x440L) != 0) {

            if ((dirtyFlags & 0x40L) != 0) {

                // read viewModel.getPrimaryColor()
                ColorCode PrimaryColor = null;
                if (ViewModel != null) {
                    PrimaryColor = ViewModel.getPrimaryColor();
                }
                // read viewModel.getPrimaryColor().getColorCode()
                if (PrimaryColor != null) {
                    PrimaryColorColorCode = PrimaryColor.getColor();
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {

                // read viewModel.getLiveIndicatorVM()
                if (ViewModel != null) {
                    ViewModelLiveIndicatorVM = ViewModel.getLiveIndicatorVM();
                }
                // read viewModel.getLiveIndicatorVM().getPrimaryColor()
                ColorCode LiveIndicatorVMPrimaryColor = null;
                if (ViewModelLiveIndicatorVM != null) {
                    LiveIndicatorVMPrimaryColor = ViewModelLiveIndicatorVM.getPrimaryColor();
                }
                // read viewModel.getLiveIndicatorVM().getPrimaryColor().getColorCode()
                if (LiveIndicatorVMPrimaryColor != null) {
                    LiveIndicatorVMPrimaryColorColorCode = LiveIndicatorVMPrimaryColor.getColor();
                }
            }
        }
        // For example, with castTitle null and a view model whose primary colour code is C, a view
        // model change sets 0x10. The 0x38 branch then adds 0x40 and 0x400, C is read, and
        // LogoColorCode becomes C. Setting a title T afterwards sets only 0x8, skips every
        // view-model read, and makes both codes T.
        if ((dirtyFlags & 0x38L) != 0) {

            // the cast title, when set, overrides both colour codes
            LogoColorCode = CastTitleJavaLangObjectNull ? CastTitle : PrimaryColorColorCode;
            IndicatorColorCode = CastTitleJavaLangObjectNull ? CastTitle : LiveIndicatorVMPrimaryColorColorCode;
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.liveIndicator.setOnClickListener(mCallback1);
            // The indicator is switched to running only on a full rebind; no other bit touches it.
            LiveIndicatorKt.setRunning(this.liveIndicator, Boolean.TRUE);
            this.logoImage.setOnClickListener(mCallback2);
        }
        // Content descriptions are applied only when the strings were reread and the SDK check
        // passes. With no view model or no strings, both become null.
        if ((dirtyFlags & 0x30L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            // api target 4

            this.liveIndicator.setContentDescription(ViewModelStringsAccessReturnToLive);
            this.logoImage.setContentDescription(ViewModelStringsPodcastsDownloads);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            this.liveIndicator.setVisibility(OnDemandViewVISIBLEViewGONE);
        }
        // The logo tint and the cast button icon both take LogoColorCode, while the indicator
        // animation takes IndicatorColorCode. Each may be null when there is neither a title nor a
        // colour.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            LiveIndicatorKt.setAnimationColorName(this.liveIndicator, IndicatorColorCode);
            ImageViewExtKt.setTintColor(this.logoImage, LogoColorCode);
            RouteButtonKt.applyIconColor(this.castButton, LogoColorCode);
        }
        // Logo visibility follows the search flag and is recomputed for bits 0x1, 0x10 or 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.logoImage.setVisibility(SearchVisibleViewVISIBLEViewGONE);
        }
        // Cast button visibility follows the cast-devices flag and is recomputed for bits 0x4,
        // 0x10 or 0x20.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            this.castButton.setVisibility(LiveStateViewVISIBLEViewGONE);
        }
    }
}
