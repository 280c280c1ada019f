/*
 * Binds a home screen layout to a HomeFragmentVM: a floating button, a collapsing app bar that
 * holds an included hero layout, and a recycler of features. Setters and LiveData callbacks each
 * set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and pushes only the values they cover into the views. The running LiveData
 * of the view model's shared sleep timer is observed so the button hides while no timer runs, and
 * a click on the button starts the timer through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.adapters.VeltaRioRecyclerViewBindingsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.livedata.LiveDataHolder;
import app.theme.ColorCode;
import aim.ui.ext.FloatingButtonExtKt;
import app.ui.listeners.ClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvolia.framework.mvvvm.view.AIMFloatingActionButton;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM;
import com.renvolia.templateapp.viewmodel.view.HomeHeroVM;
import sleeptimer.SleepTimerViewModel;

import java.util.List;

/**
 * Implements ClickHandler so that ClickListener instances created with a source id call back into
 * onItemClick.
 */
public class HomeFragmentBinding2 extends HomeFragmentBinding implements ClickListener.ClickHandler {

    /**
     * Eight views are mapped in all; the hero layout is included inside the view at slot 2, and
     * its binding lands in slot 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    /**
     * Views found only by their id, with their slots in the bindings array: mainContent at 6 and
     * toolbar at 7.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 running LiveData changed, 0x2 hero binding changed, 0x4 lifecycle owner set, 0x8
     * view model set, 0x10 full rebind; starting at -1 marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    /**
     * Views in slots 0, 1 and 2 that only this class keeps; the superclass holds the fab,
     * coordinator, hero binding, recycler and toolbar.
     */
    private final LinearLayout contentContainer;
    private final AppBarLayout appBar;
    private final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Attached to the fab on a full rebind; a click reaches onItemClick with source id 1.
     */
    private final View.OnClickListener collapseClickListener;

    static {
        sIncludes.setIncludes(2, new String[]{"home_hero_layout"}, new int[]{5}, new int[]{app.generated.R.layout.home_hero_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.mainContent, 6);
        sViewsWithIds.put(app.generated.R.id.toolbar, 7);
    }

    public HomeFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 8 slots from the include and id tables
        // above; the private constructor then casts each slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange;
        // the slot indices cast here must agree with the static tables.
        super(bindingComponent, root, 2
                , (AIMFloatingActionButton) bindings[4]
                , (CoordinatorLayout) bindings[6]
                , (HomeHeroBinding2) bindings[5]
                , (VeltaRioRecyclerView) bindings[3]
                , (Toolbar) bindings[7]
                );
        // The tags put on views by the layout served only to locate them during mapBindings and
        // are reset to null here.
        this.fab.setTag(null);
        // Registers the hero binding as a child so that its rebind requests go through this
        // binding.
        setContainedBinding(this.appBarBinding);
        this.contentContainer = (LinearLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.beltRecycler.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        this.collapseClickListener = new ClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing them in: 0x10 alone makes executeBindings redo
        // every block, since each test mask there includes that bit.
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        // The hero binding is reset as well, so both refresh in the same pass.
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included hero binding also counts, so callers get one combined
        // answer.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the hero layout's LiveData observes the same lifecycle.
        appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sleep timer's running LiveData registered in executeBindings, and 1
        // is the hero binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeToolbar((HomeHeroBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        // Only a BR._all notification marks bit 0x1 and returns true, which asks for a rebind;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(HomeHeroBinding2 Toolbar, int fieldId) {
        // Marks bit 0x2 under the lock when the hero binding reports a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeFragmentVM viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Every source id takes this path; with no view model set, the click is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.startSleepTimer();
        }
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        synchronized(this) {
            // Bit 0x4 makes executeBindings pass the new owner to the hero binding and to the
            // recycler setup.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeFragmentVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 reaches every view-model block: features, colors, hero and the running
            // state.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; changes that arrive during the pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = mLifecycleOwner;
        HomeFragmentVM viewModel = mViewModel;
        // 0x1c means owner, view model or full rebind; the recycler needs both the owner and
        // view-model values.
        long beltDirty = dirtyFlags & 0x1cL;
        int fabVisibility = 0;
        Boolean runningDefault = null;
        LiveDataHolder<List<Startup.Station.Feature>> features;
        HomeFragmentVM.HomeListener listener;
        String primaryColorCode;
        HomeHeroVM homeHero;
        String backgroundColor;
        // 0x1d adds the running bit to 0x1c; when nothing in it is set, every local stays null.
        if ((dirtyFlags & 0x1dL) != 0) {
            // With flags 0x1 (only the running LiveData fired), beltDirty is 0 and features stay
            // null, but the recycler block under 0x1c is skipped too, so that null is never
            // applied.
            if (beltDirty != 0 && viewModel != null) {
                features = viewModel.getFeatures();
                listener = viewModel.getListener();
            } else {
                features = null;
                listener = null;
            }
            // Colors and the hero view model change only with a new view model or a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {
                ColorCode primaryColor;
                if (viewModel != null) {
                    primaryColor = viewModel.getPrimaryColor();
                    homeHero = viewModel.getHomeHero();
                    backgroundColor = viewModel.getBackgroundColor();
                } else {
                    primaryColor = null;
                    homeHero = null;
                    backgroundColor = null;
                }
                // A missing view model or color gives a null color code.
                primaryColorCode = primaryColor != null ? primaryColor.getColor() : null;
            } else {
                primaryColorCode = null;
                homeHero = null;
                backgroundColor = null;
            }
            // 0x19 means running changed, view model set, or full rebind.
            long visibilityDirty = dirtyFlags & 0x19L;
            if (visibilityDirty != 0) {
                SleepTimerViewModel sharedVm;
                if (viewModel != null) {
                    sharedVm = viewModel.getSharedVm();
                } else {
                    sharedVm = null;
                }
                androidx.lifecycle.LiveData running;
                if (sharedVm != null) {
                    running = sharedVm.getRunning();
                } else {
                    running = null;
                }
                // Observes the current running LiveData as local field 0, or drops the old
                // observer when it is null; a later value change comes back through onFieldChange
                // as bit 0x1.
                updateLiveDataRegistration(0, running);
                // safeUnbox turns a null value or a missing LiveData into false.
                boolean isRunning = androidx.databinding.ViewDataBinding.safeUnbox(running != null ? (Boolean) running.getValue() : runningDefault);
                if (visibilityDirty != 0) {
                    dirtyFlags |= isRunning ? 0x40L : 0x20L;
                }
                if (!isRunning) {
                    // 8 is View.GONE; otherwise fabVisibility stays 0, View.VISIBLE. For example,
                    // a false or null running value hides the button.
                    fabVisibility = 8;
                }
            }
        } else {
            primaryColorCode = null;
            homeHero = null;
            backgroundColor = null;
            features = null;
            listener = null;
        }
        // Only a full rebind attaches the click listener and sets the icon resource to -1, since
        // neither depends on a variable.
        if ((dirtyFlags & 0x10L) != 0) {
            this.fab.setOnClickListener(collapseClickListener);
            FloatingButtonExtKt.setFabIconRes(this.fab, -1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.fab.setVisibility(fabVisibility);
        }
        // The same background hex goes to both the content container and the app bar; with no view
        // model, all of these get null.
        if ((dirtyFlags & 0x18L) != 0) {
            FloatingButtonExtKt.setFabBackground(this.fab, primaryColorCode);
            this.appBarBinding.setVm(homeHero);
            ViewExtensionsKt.setBackgroundHex(this.contentContainer, backgroundColor);
            ViewExtensionsKt.setBackgroundHex(this.appBar, backgroundColor);
        }
        // 0x14 means a new owner or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.appBarBinding.setLifecycleOwner(lifecycleOwner);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            VeltaRioRecyclerViewBindingsKt.setVeltaRio(this.beltRecycler, features, lifecycleOwner, listener);
        }
        // Runs the hero binding's own pending work now, after setVm and setLifecycleOwner above
        // gave it new values.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.generated.BR.viewModel == variableId) {
            setViewModel((com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM) variable);
        } else if (app.generated.BR.lifecycleOwner == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
