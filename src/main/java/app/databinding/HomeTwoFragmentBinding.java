/*
 * Binds the home layout (collapsing app bar, included hero layout, floating button, feature list)
 * to a Home2FragmentVM. Setters and the LiveData callback only set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits in one locked step, then updates just the
 * views whose masks overlap them. The button's visibility follows the sleep timer view model's
 * running LiveData, and its click reaches openSleepTimer through onClick. The hero binding
 * receives its view model and owner before its own bindings are run, last in each pass.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.binding.adapters.VeltaRioRecyclerViewBindingsKt;
import aim.ui.ext.FloatingButtonExtKt;
import app.generated.BR;
import app.ui.listeners.ClickListeners;
import app.livedata.LiveDataHolder;
import sleeptimer.SleepTimerViewModel;
import app.binding.text.ViewExtensionsKt;
import app.theme.ColorCode;

/**
 * Bits of mDirtyFlags: 0x1 running LiveData changed, 0x2 included hero layout changed, 0x4 owner
 * set, 0x8 view model set, 0x10 full invalidation. Every mask tested in executeBindings contains
 * 0x10, so invalidateAll refreshes each view.
 */
public class HomeTwoFragmentBinding extends Home2FragmentBinding implements ClickListeners.OnClickHandler {

    /**
     * Eight binding slots; slot 2, the collapsing toolbar, holds the home_two_hero_layout include,
     * whose binding is stored at index 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray sViewIdsMap;

    static {
        includes.setIncludes(2, new java.lang.String[]{"home_two_hero_layout"}, new int[]{5}, new int[]{app.generated.R.layout.home_two_hero_layout});
        // Views that carry ids but no binding expressions get fixed indexes after the tagged ones:
        // the coordinator at 6 and the toolbar at 7.
        sViewIdsMap = new android.util.SparseIntArray();
        sViewIdsMap.put(app.generated.R.id.coordinatorLayout, 6);
        sViewIdsMap.put(app.generated.R.id.toolbar, 7);
    }

    private final android.widget.LinearLayout mainContainer;
    private final com.google.android.material.appbar.AppBarLayout appBar2;
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    private final android.view.View.OnClickListener clickListener;

    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public HomeTwoFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the inflated tree once and returns an eight-entry array indexed as set
        // up in the static block; the private constructor casts each entry to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewIdsMap));
    }

    private HomeTwoFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the running LiveData and slot 1
        // for the hero binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.renvolia.framework.mvvvm.view.AIMFloatingActionButton) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (HomeHeroBinding) bindings[5]
                , (com.renvolia.templateapp.view.view.VeltaRioRecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
        );
        // Tags are cleared once mapBindings has used them to locate the views.
        this.fab.setTag(null);
        // Ties the included hero binding to this one as its container; this class also forwards
        // invalidation, the pending check and the lifecycle owner to it by hand.
        setContainedBinding(appBar);
        this.mainContainer = (android.widget.LinearLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.appBar2 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar2.setTag(null);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.beltList.setTag(null);
        setRootTag(root);
        // One listener with handler id 1 serves the button; onClick does not check the id.
        this.clickListener = new ClickListeners(this, 1);

        // Replaces the initial -1 from the field with 0x10 alone, which every mask contains, so
        // the first pass sets all views.
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x2; other field ids return false. No mask in
     * executeBindings tests 0x2, and the hero binding is refreshed by the unconditional
     * executeBindingsOn at the end.
     */
    private boolean onChangeIncludedLayout(HomeHeroBinding IncludedLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs for slot 0 when the running LiveData emits; bit 0x1 is covered by the 0x19 masks, so
     * only the button visibility is recomputed.
     */
    private boolean onChangeHasHeroLiveData(androidx.lifecycle.MutableLiveData<Boolean> HasHeroLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has dirty bits or the included hero binding reports its
        // own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, since 0x10 by itself already selects every binding.
            mDirtyFlags = 0x10L;
        }
        // The hero binding is invalidated too, so its own bindings run fully when
        // executeBindingsOn reaches it.
        appBar.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasHeroLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIncludedLayout((HomeHeroBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base class and on to the hero binding; unlike setOwner, this sets
        // no dirty bit.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int handlerId, android.view.View view) {
        // Any click routed here opens the sleep timer when a view model is set and does nothing
        // otherwise.
        com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM ViewModel = this.viewModel;
        // nullcheck
        if (ViewModel != null) {
            // execute
            ViewModel.openSleepTimer();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Stores the owner that executeBindings hands to the hero binding and the feature list;
        // bit 0x4 lies only in the 0x14 and 0x1c masks.
        this.lifecycleOwner = owner;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM ViewModel) {
        // Bit 0x8 lies in every mask that reads the view model, so all its properties are reread.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Processes bindable fields when dirty
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        final com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM viewModel = this.viewModel;
        int fabVisibility = 0;
        java.lang.String viewModelPrimaryColorColorCode = null;
        java.lang.String viewModelBackgroundColor = null;
        java.lang.Boolean hasHeroLiveDataValue = null;
        boolean hasHero = false;
        LiveDataHolder<List<com.renvolia.templateapp.core.startup.Startup.Station.Feature>> viewModelFeatures = null;
        com.renvolia.templateapp.viewmodel.view.HomeHeroVM viewModelHeroViewModel = null;
        com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM.Listener viewModelGetListener = null;
        SleepTimerViewModel viewModelDataViewModel = null;
        LiveData<java.lang.Boolean> HasHeroLiveData = null;
        ColorCode viewModelPrimaryColor = null;

        // 0x1d is every bit that feeds a computed value here.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x1cL) != 0) {
                // With no view model the features and listener stay null and are still passed to
                // setVeltaRio below.
                if (viewModel != null) {
                    // read viewModel.features
                    viewModelFeatures = viewModel.getFeatures();
                    // read viewModel.getListener()
                    viewModelGetListener = viewModel.getListener();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                    // read viewModel.heroViewModel
                    viewModelHeroViewModel = viewModel.getHeroViewModel();
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }


                // Without a primary color the color code stays null, and setFabBackground receives
                // null.
                if (viewModelPrimaryColor != null) {
                    // read viewModel.primaryColor.colorCode
                    viewModelPrimaryColorColorCode = viewModelPrimaryColor.getColor();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataViewModel
                    viewModelDataViewModel = viewModel.getDataViewModel();
                }


                if (viewModelDataViewModel != null) {
                    // read viewModel.dataViewModel.running
                    HasHeroLiveData = viewModelDataViewModel.getRunning();
                }
                // Slot 0 is re-registered on each pass, so the observer follows whichever running
                // LiveData the current view model and data view model return.
                updateLiveDataRegistration(0, HasHeroLiveData);


                if (HasHeroLiveData != null) {
                    // read viewModel.dataViewModel.running.getValue()
                    hasHeroLiveDataValue = HasHeroLiveData.getValue();
                }
                // safeUnbox turns null into false, so a missing view model, data view model or
                // value hides the button; for example running = true gives VISIBLE and running =
                // null gives GONE.
                hasHero = androidx.databinding.ViewDataBinding.safeUnbox(hasHeroLiveDataValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasHero) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.dataViewModel.running.getValue() ? View.VISIBLE : View.GONE
                fabVisibility = hasHero ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener and icon depend on no variable, so they are set only on a full
            // invalidation.
            this.fab.setOnClickListener(clickListener);
            FloatingButtonExtKt.setFabIconRes(this.fab, -1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.fab.setVisibility(fabVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            FloatingButtonExtKt.setFabBackground(this.fab, viewModelPrimaryColorColorCode);
            // The hero binding gets its view model here and its owner below; its views change only
            // when executeBindingsOn runs at the end.
            this.appBar.setVm(viewModelHeroViewModel);
            ViewExtensionsKt.setBackgroundHex(this.mainContainer, viewModelBackgroundColor);
            ViewExtensionsKt.setBackgroundHex(this.appBar2, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.appBar.setOwner(lifecycleOwner);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Needs mask 0x1c because it takes both view model data and the owner, so either
            // change rebinds the list.
            VeltaRioRecyclerViewBindingsKt.setVeltaRio(this.beltList, viewModelFeatures, lifecycleOwner, viewModelGetListener);
        }
        // Runs the hero binding's pending work last, after its view model and owner were set
        // above, so it reads the new values in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.appBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.owner maps to setOwner and BR.viewModel to setViewModel; any other id returns false
        // and changes nothing.
        if (app.generated.BR.owner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.home2.Home2FragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
