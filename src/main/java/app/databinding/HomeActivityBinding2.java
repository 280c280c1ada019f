/*
 * Binds the home screen's views to a HomeActivityVM and a lifecycle owner: the app bar, drawer,
 * toolbar, search view, logo, expandable play bar and six ad views. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, and then updates only the
 * groups of views whose bits are set. Each observed LiveData has a fixed slot from 0 to 11, and
 * its bit is 1 << slot; bits 0x1000, 0x2000 and 0x4000 mark a new lifecycle owner, a new view
 * model and a full invalidation. The play bar state flows both ways: LiveData pushes it into the
 * bar, and stateCallback writes the bar's own state back. The two included drawer bindings are
 * invalidated, given the owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;
import com.renvolia.framework.adverts.view.AIMAdView;
import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.HomeDrawerLayout;
import com.renvolia.templateapp.view.view.PlaybarCollapsed;
import com.renvolia.templateapp.view.view.PlaybarExpanded;
import com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM;
import com.renvolia.templateapp.viewmodel.view.DrawerVM;
import com.renvolia.templateapp.viewmodel.view.StationSwitcherVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.hometoolbar.HomeToolbarViewVM;
import app.ui.listeners.ClickListener;
import adverts.AdModel;
import adverts.AdBindings;
import adrequest.AdRequest2;
import app.binding.adapters.HomeDrawerBindings;
import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.extensions.StringExtKt;
import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import app.theme.ColorCode;
import app.theme.ColorName;
import aim.ui.ext.AppBarBindings;
import aim.ui.ext.ExpandablePlayBarBindings;
import aim.ui.ext.PlayBarListener;
import aim.ui.ext.PlayBarState;
import aim.ui.ext.SearchListener;
import aim.ui.ext.SearchViewExtKt;
import aim.ui.ext.ToolbarBinder;
import playback.PlayerViewModel;

/**
 * Implements ClickListener.ClickHandler so that the two play bar click listeners built in the
 * constructor call back into onItemClick with their ids, 1 and 2.
 */
public class HomeActivityBinding2 extends HomeActivityBinding implements ClickListener.ClickHandler {

    // Included layouts: the toolbar's common actions and the drawer content.
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * contentFrame is found by id and not by a binding tag, so it is mapped to slot 18 and reaches
     * super as boundComponents[18].
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Id 1, attached to expandedPlayBar; onItemClick case 1 answers it by collapsing the play bar.
     */
    private final View.OnClickListener expandClickListener;
    /**
     * Id 2, attached to collapsedPlayBar; onItemClick case 2 answers it by expanding the play bar.
     */
    private final View.OnClickListener collapseClickListener;

    /**
     * Each of the six ad views, in slots 6 to 11, gets its own AdModel plus the shared AdRequest2
     * listener whenever bit 0x2000 or 0x4000 is set.
     */
    private final AIMAdView adViewOne;
    private final AIMAdView adViewTop;
    /**
     * Included drawer content from slot 17; its pending work counts in hasPendingBindings, and it
     * is invalidated and executed along with this binding.
     */
    private final DrawerBinding drawerContent;
    private final AIMAdView adViewBottom;
    private final AIMAdView adViewTwo;
    private final LinearLayout contentLayout;

    private final AIMAdView adViewThree;
    private final AIMAdView adViewFour;

    /**
     * Expanded and collapsed play bar views from slots 13 and 14; the 0x4000 pass gives each one a
     * click listener, and the 0x2000 or 0x4000 passes bind them.
     */
    private final PlaybarExpanded expandedPlayBar;
    private final PlaybarCollapsed collapsedPlayBar;

    /**
     * Guarded by synchronized(this). Bits 0x1 to 0x800 are LiveData slots 0 to 11, 0x1000 is the
     * owner, 0x2000 is the view model and 0x4000 is invalidateAll. Bits from 0x8000 up exist only
     * in the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Inverse listener that copies the play bar's own state into the view model's state LiveData;
     * bindPlayBarLifecycle attaches it once, during the 0x4000 pass.
     */
    private androidx.databinding.InverseBindingListener stateCallback;

    static {
        // Sized for the 19 slots, 0 to 18, that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The included toolbar actions fill slot 16 inside the toolbar at slot 3. Slot 16 is the
        // ToolbarCommonActionsBinding passed to super.
        sIncludes.setIncludes(3, new String[]{"toolbar_common_actions"}, new int[]{16}, new int[]{app.generated.R.layout.toolbar_common_actions});
        // The drawer content include goes into the navigation view at slot 15 and fills slot 17.
        sIncludes.setIncludes(15, new String[]{"home_drawer_layout_content"}, new int[]{17}, new int[]{app.generated.R.layout.home_drawer_layout_content});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.contentFrame, 18);
    }

    /**
     * Public entry point: finds the views and included bindings under root and then hands the
     * resulting array to the private constructor.
     */
    public HomeActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * The 12 passed to super is the number of local observable slots, 0 to 11, that onFieldChange
     * dispatches on; the views are handed to super by slot, with slot 0 as the drawer layout root.
     */
    private HomeActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundComponents) {
        super(bindingComponent, root, 12,
                (AIMAppBarLayout) boundComponents[2],
                (HomeDrawerLayout) boundComponents[0],
                (AIMExpandablePlayBar) boundComponents[12],
                (ImageView) boundComponents[4],
                (FrameLayout) boundComponents[18],
                (AIMSearchView) boundComponents[5],
                (NavigationView) boundComponents[15],
                (AIMToolbar) boundComponents[3],
                (ToolbarCommonActionsBinding) boundComponents[16]);
        this.stateCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the bar's current state and walks viewModel, play bar VM and LiveData,
                // each null-checked; if any link is missing, the change is dropped.
                PlayBarState state = playBar.getState();
                HomeActivityVM vm = HomeActivityBinding2.this.viewModel;
                if (vm != null) {
                    PhoneAndTabletPlayBarVM pbVM = vm.getPlayBarVM();
                    if (pbVM != null) {
                        androidx.lifecycle.MutableLiveData<PlayBarState> stateLD = pbVM.getPlayBarStateLiveData();
                        // Setting the LiveData fires slot 8, which sets bit 0x100, so the next
                        // rebind passes this same state back to bindState.
                        if (stateLD != null)
                            stateLD.setValue(state);
                    }
                }
            }
        };

        // Marks everything pending until invalidateAll at the end of the constructor replaces the
        // flags with 0x4000.
        this.mDirtyFlags = -1L;
        this.appBarLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.playBar.setTag(null);
        this.logoImage.setTag(null);
        this.contentLayout = (LinearLayout) boundComponents[1];
        this.contentLayout.setTag(null);
        this.adViewTop = (AIMAdView) boundComponents[10];
        this.adViewTop.setTag(null);
        this.adViewBottom = (AIMAdView) boundComponents[11];
        this.adViewBottom.setTag(null);
        this.expandedPlayBar = (PlaybarExpanded) boundComponents[13];
        this.expandedPlayBar.setTag(null);
        this.collapsedPlayBar = (PlaybarCollapsed) boundComponents[14];
        this.collapsedPlayBar.setTag(null);
        this.drawerContent = (DrawerBinding) boundComponents[17];
        // Registers the included binding as contained in this one, so it rebinds together with its
        // parent.
        setContainedBinding(this.drawerContent);
        this.adViewOne = (AIMAdView) boundComponents[6];
        this.adViewOne.setTag(null);
        this.adViewTwo = (AIMAdView) boundComponents[7];
        this.adViewTwo.setTag(null);
        this.adViewThree = (AIMAdView) boundComponents[8];
        this.adViewThree.setTag(null);
        this.adViewFour = (AIMAdView) boundComponents[9];
        this.adViewFour.setTag(null);
        this.searchView.setTag(null);
        this.navigationView.setTag(null);
        this.toolbar.setTag(null);
        // drawerHeaderBinding is the included binding from slot 16, passed to super; it is
        // contained the same way as drawerContent.
        setContainedBinding(this.drawerHeaderBinding);
        setRootTag(root);
        this.expandClickListener = new ClickListener(this, 1);
        this.collapseClickListener = new ClickListener(this, 2);
        // Runs last, after every field and listener is set, because the first executeBindings uses
        // all of them.
        invalidateAll();
    }

    /**
     * Reads this binding's flags under the lock, then asks both included bindings; any one with
     * pending work makes the answer true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.drawerHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Every mask tested against the incoming bits includes
            // 0x4000 (0x6000, 0x64D3, 0x5000, ...), so the next pass runs every block, including
            // the setup that only 0x4000 triggers.
            this.mDirtyFlags = 16384L;
        }
        this.drawerHeaderBinding.invalidateAll();
        this.drawerContent.invalidateAll();
        // Included bindings are invalidated first, so their own pending state is set before the
        // rebind is scheduled.
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Returning
     * true schedules a rebind, and an unknown slot returns false. Example: the art image URL
     * LiveData in slot 3 changes, bit 0x8 is set, and the 0x680C block reapplies the play bar
     * background.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBooleanFlag1((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeStringFlag2((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeStringFlag4((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeStringFlag8((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeStringFlag10((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeBooleanFlag40((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeBooleanFlag40Alt((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeBooleanFlag80((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeExpandState((androidx.lifecycle.MutableLiveData<PlayBarState>) object, fieldId);
            case 9:
                return onChangeViewModel((ToolbarCommonActionsBinding) object, fieldId);
            case 10:
                return onChangeBooleanFlag400((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeIntegerFlag800((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the toolbar visibility LiveData. Each handler below counts only BR._all, which is
     * the id a LiveData change reports, and ORs its slot's bit.
     */
    private boolean onChangeBooleanFlag1(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeStringFlag2(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 2: the art image error URL of the player view model.
     */
    private boolean onChangeStringFlag4(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 3: the art image URL of the player view model.
     */
    private boolean onChangeStringFlag8(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 4: the title LiveData of the inner toolbar VM, which is read only while the non-home
     * toolbar is visible.
     */
    private boolean onChangeStringFlag10(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 5: the station switcher visibility, which sets bit 0x20.
     */
    private boolean onChangeBooleanFlag40(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 6: home visibility, which drives the logo; sets bit 0x40.
     */
    private boolean onChangeBooleanFlag40Alt(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 7: non-home visibility, which decides whether the toolbar title is shown.
     */
    private boolean onChangeBooleanFlag80(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 8: play bar state; bit 0x100 leads to bindState and the accessibility update.
     */
    private boolean onChangeExpandState(androidx.lifecycle.MutableLiveData<PlayBarState> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 9: the included ToolbarCommonActionsBinding; sets 0x200, which no block in
     * executeBindings tests.
     */
    private boolean onChangeViewModel(ToolbarCommonActionsBinding toolbarViewBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 10: search availability, which drives the search view's visibility.
     */
    private boolean onChangeBooleanFlag400(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 11: the error image resource for the play bar background.
     */
    private boolean onChangeIntegerFlag800(androidx.lifecycle.MutableLiveData<Integer> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        return true;
    }

    // The owner reaches the base binding and the two included bindings.
    private void W(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Stores the owner in the base binding first, then passes it to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.drawerHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.drawerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to ClickListener in the constructor; any other id does nothing.
        switch (sourceId) {
            case 1: {
                HomeActivityVM vm = this.viewModel;
                if (vm != null) {
                    PhoneAndTabletPlayBarVM pbvm = vm.getPlayBarVM();
                    if (pbvm != null) {
                        // The listener with id 1 sits on the expanded bar, so a tap there
                        // collapses it.
                        pbvm.collapsePlayBar();
                    }
                }
                break;
            }
            case 2: {
                HomeActivityVM vm = HomeActivityBinding2.this.viewModel;
                if (vm != null) {
                    PhoneAndTabletPlayBarVM pbvm = vm.getPlayBarVM();
                    if (pbvm != null) {
                        // The listener with id 2 sits on the collapsed bar, so a tap there expands
                        // it; control then runs into default, which only breaks.
                        pbvm.expand();
                    }
                }
            }
            default:
                break;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner must reach the included bindings as well, or their LiveData would not be
        // observed.
        W(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // Bit 0x1000 reruns the drawer bind (mask 0x7020) and the drawerContent owner bind
            // (mask 0x5000).
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the viewModel and lifecycleOwner ids; any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((HomeActivityVM) variable);
        } else if (BR.lifecycleOwner == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(HomeActivityVM viewModel) {
        // Bit 0x2000 belongs to almost every mask in executeBindings, so a new view model re-reads
        // and rebinds nearly everything.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        HomeActivityVM viewModel = this.viewModel;
        // Every local starts as null, false or 0, so a missing view model or sub-VM binds empty
        // values rather than skipping the view.
        int accentColor = 0;
        HomeToolbarViewVM toolbarVM = null;
        boolean toolbarVisible = false;
        StationSwitcherVM stationSwitcherVM = null;
        AdModel adThree = null;
        AdModel adTwo = null;
        AdModel adFour = null;
        String menuTextColor = null;
        String stationLabel = null;
        SearchListener searchListener = null;
        String playBarBgColorValue = null;
        String artImageErrorUrlValue = null;
        PlayBarState state = null;
        Integer playBarImageErrorRes = null;
        int importantForAccessibility = 0;
        AdModel adBottom = null;
        Boolean stationSwitcherVisible = null;
        boolean nonHomeVisible = false;
        ColorCode colorCode = null;
        AdRequest2 adRequest = null;
        String artImageUrlValue = null;
        PlayBarListener callback = null;
        PlayerViewModel playerVM = null;
        AdModel adTop = null;
        String primaryBackgroundColor = null;
        AdModel adOne = null;
        DrawerVM drawerVM = null;
        int searchVisibility = 0;
        String searchQueryHint = null;
        PhoneAndTabletPlayBarVM playBarVM = null;
        int logoVisibility = 0;
        Languages.Language.Strings strings = null;
        ToolbarViewVM mainToolbarVM = null;
        String toolbarBGColor = null;
        // 0x7DFF covers every incoming bit except 0x200; when none of them is set, only the
        // setters at the end can run.
        if ((dirtyFlags & 0x7DFFL) != 0) {

            // These values come straight from the view model and are re-read only when the view
            // model changes (0x2000) or on a full invalidation (0x4000).
            if ((dirtyFlags & 0x6000L) != 0) {

                Styles.Style style = null;
                if (viewModel != null) {
                    adOne = viewModel.getAdManagerBanner();
                    colorCode = viewModel.getPrimaryColor();
                    adBottom = viewModel.getOblenoCompanion();
                    adThree = viewModel.getAimBanner();
                    adTwo = viewModel.getAdMobBanner();
                    adFour = viewModel.getTritonBanner();
                    adTop = viewModel.getAimAudioPreRoll();
                    adRequest = viewModel.getAdRequestListener();
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                }

                String colorCodeHex = colorCode != null ? colorCode.getColor() : null;

                if (style != null) {
                    primaryBackgroundColor = style.getPrimaryBackgroundColor();
                    menuTextColor = style.getMenuTextColor();
                }

                // accentColor turns the primary colour's hex string into a colour int for the
                // search view.
                accentColor = StringExtKt.colorInt(colorCodeHex);
            }

            // 0x64D3 joins the view model bits with the home toolbar's LiveData slots 0, 1, 4, 6,
            // 7 and 10, so any one of them re-fetches toolbarVM.
            if ((dirtyFlags & 0x64D3L) != 0) {

                if (viewModel != null) {
                    toolbarVM = viewModel.getHomeToolbarVM();
                }

                if ((dirtyFlags & 0x6001L) != 0) {

                    androidx.lifecycle.LiveData toolbarVisibleLD = null;
                    if (toolbarVM != null) {
                        toolbarVisibleLD = toolbarVM.getToolbarVisible();
                    }
                    // Moves slot 0 to the current LiveData, so later changes reach
                    // onChangeBooleanFlag1 and earlier sources are no longer watched through this
                    // slot.
                    updateLiveDataRegistration(0, toolbarVisibleLD);

                    // safeUnbox maps a null LiveData or a null value to false, so a missing flag
                    // hides the toolbar: bit 0x80000 is set and scrollFlagsOff is used.
                    toolbarVisible = androidx.databinding.ViewDataBinding.safeUnbox(toolbarVisibleLD != null ? (Boolean) toolbarVisibleLD.getValue() : null);
                    // Records which branch was taken, so resources are read below only for the
                    // flag value actually needed.
                    if ((dirtyFlags & 0x6001L) != 0) {
                        if (toolbarVisible) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x6002L) != 0) {
                    androidx.lifecycle.LiveData titleDataMain = null;
                    if (toolbarVM != null) {
                        titleDataMain = toolbarVM.getTitleData();
                    }
                    updateLiveDataRegistration(1, titleDataMain);
                    // The home toolbar's title becomes the search view's query hint.
                    searchQueryHint = titleDataMain != null ? (String) titleDataMain.getValue() : null;
                }

                // The inner toolbar VM, station label and search listener change only with the
                // view model; the toolbar style supplies toolbarBGColor.
                if ((dirtyFlags & 0x6000L) != 0) {

                    if (toolbarVM != null) {
                        mainToolbarVM = toolbarVM.getToolbarVM();
                        stationLabel = toolbarVM.getStationLabel();
                        searchListener = toolbarVM.getSearchListener();
                    }

                    Styles.Style toolbarStyle = null;
                    if (mainToolbarVM != null) {
                        toolbarStyle = mainToolbarVM.getStyle();
                    }
                    if (toolbarStyle != null) {
                        toolbarBGColor = toolbarStyle.getPrimaryBackgroundColor();
                    }
                }

                if ((dirtyFlags & 0x6040L) != 0) {

                    androidx.lifecycle.LiveData homeVisibleLD = null;
                    if (toolbarVM != null) {
                        homeVisibleLD = toolbarVM.getHomeVisible();
                    }
                    updateLiveDataRegistration(6, homeVisibleLD);

                    boolean homeVisible = androidx.databinding.ViewDataBinding.safeUnbox(homeVisibleLD != null ? (Boolean) homeVisibleLD.getValue() : null);
                    if ((dirtyFlags & 0x6040L) != 0) {
                        if (homeVisible) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }

                    // homeVisible true shows the logo; false, or a null value, gives GONE.
                    logoVisibility = homeVisible ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x6090L) != 0) {

                    androidx.lifecycle.LiveData nonHomeVisibleLD = null;
                    if (toolbarVM != null) {
                        nonHomeVisibleLD = toolbarVM.getNonHomeVisible();
                    }
                    updateLiveDataRegistration(7, nonHomeVisibleLD);

                    // When true, bit 0x40000 later makes the title be fetched from the inner
                    // toolbar VM; when false, the title is set to null.
                    nonHomeVisible = androidx.databinding.ViewDataBinding.safeUnbox(nonHomeVisibleLD != null ? (Boolean) nonHomeVisibleLD.getValue() : null);
                    if ((dirtyFlags & 0x6090L) != 0) {
                        if (nonHomeVisible) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x6400L) != 0) {

                    androidx.lifecycle.LiveData searchAvailableLD = null;
                    if (toolbarVM != null) {
                        searchAvailableLD = toolbarVM.getSearchAvailable();
                    }
                    updateLiveDataRegistration(10, searchAvailableLD);

                    boolean searchAvailable = androidx.databinding.ViewDataBinding.safeUnbox(searchAvailableLD != null ? (Boolean) searchAvailableLD.getValue() : null);
                    if ((dirtyFlags & 0x6400L) != 0) {
                        if (searchAvailable) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    // Available search shows the view; otherwise the view is GONE and leaves no
                    // space.
                    searchVisibility = searchAvailable ? View.VISIBLE : View.GONE;
                }
            }

            // 0x690C covers the view model bits and the play bar slots 2, 3, 8 and 11, so
            // playBarVM is fetched for each of them.
            if ((dirtyFlags & 0x690CL) != 0) {

                if (viewModel != null) {
                    playBarVM = viewModel.getPlayBarVM();
                }

                if (((dirtyFlags & 0x6000L) != 0) && playBarVM != null) {
                    // The bar callback is read only on a view model change or full invalidation,
                    // matching the 0x6000 block that binds it.
                    callback = playBarVM.getPlayBarCallback();
                }

                if ((dirtyFlags & 0x680CL) != 0) {

                    TAPlayBarVM tapPlayBarVM = null;
                    ColorName playBarColor = null;
                    if (playBarVM != null) {
                        tapPlayBarVM = playBarVM.getTapPlayBarVm();
                        playBarColor = playBarVM.getPlayBarBgColor();
                    }

                    if (tapPlayBarVM != null) {
                        playerVM = tapPlayBarVM.getViewModel();
                    }

                    if (playBarColor != null) {
                        playBarBgColorValue = playBarColor.getColor();
                    }

                    androidx.lifecycle.LiveData artImageErrorUrlLD = null;
                    androidx.lifecycle.LiveData artImageUrlLD = null;
                    androidx.lifecycle.LiveData artImageErrorResLD = null;
                    if (playerVM != null) {
                        artImageErrorUrlLD = playerVM.getArtImageErrorUrl();
                        artImageUrlLD = playerVM.getArtImageUrl();
                        artImageErrorResLD = playerVM.getArtImageErrorRes();
                    }
                    // The three art image LiveData move to slots 2, 3 and 11 together, since any
                    // of them can change the play bar background.
                    updateLiveDataRegistration(2, artImageErrorUrlLD);
                    updateLiveDataRegistration(3, artImageUrlLD);
                    updateLiveDataRegistration(11, artImageErrorResLD);

                    if (artImageErrorUrlLD != null) {
                        artImageErrorUrlValue = (String) artImageErrorUrlLD.getValue();
                    }
                    if (artImageUrlLD != null) {
                        artImageUrlValue = (String) artImageUrlLD.getValue();
                    }
                    if (artImageErrorResLD != null) {
                        playBarImageErrorRes = (Integer) artImageErrorResLD.getValue();
                    }
                }

                if ((dirtyFlags & 0x6100L) != 0) {
                    androidx.lifecycle.LiveData stateLD = null;
                    if (playBarVM != null) {
                        stateLD = playBarVM.getPlayBarStateLiveData();
                    }
                    // Slot 8 is the same LiveData that stateCallback writes, so bar-side changes
                    // also come back through here.
                    updateLiveDataRegistration(8, stateLD);

                    if (stateLD != null) {
                        state = (PlayBarState) stateLD.getValue();
                    }

                    // A null state counts as not expanded.
                    boolean expanded = state == PlayBarState.EXPANDED;
                    if ((dirtyFlags & 0x6100L) != 0) {
                        if (expanded) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    // While expanded, accessibility services skip the content layout and all of
                    // its children; otherwise the layout stays reachable.
                    importantForAccessibility = expanded
                            ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
                }
            }

            // 0x7020 adds the owner bit, because bindDrawer also receives lifecycleOwner.
            if ((dirtyFlags & 0x7020L) != 0) {
                if (viewModel != null) {
                    drawerVM = viewModel.getDrawerVM();
                }

                androidx.lifecycle.LiveData stationSwitcherVisibleLD = null;
                if (drawerVM != null) {
                    stationSwitcherVisibleLD = drawerVM.getStationSwitcherVisible();
                    stationSwitcherVM = drawerVM.getStationSwitcher();
                }
                updateLiveDataRegistration(5, stationSwitcherVisibleLD);

                if (stationSwitcherVisibleLD != null) {
                    stationSwitcherVisible = (Boolean) stationSwitcherVisibleLD.getValue();
                }
            }
        }

        // The resource is read only when the toolbar was found hidden in this pass (bit 0x80000);
        // otherwise 0 is used.
        int scrollFlagsOff = (dirtyFlags & 0x80000L) != 0 ? getRoot().getResources().getInteger(app.generated.R.integer.SCROLL_FLAGS_OFF) : 0;

        String titleValue = null;
        // Runs only when non-home visibility was true in this pass; mainToolbarVM is re-read
        // because the 0x6000 block may not have run.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (toolbarVM != null) {
                mainToolbarVM = toolbarVM.getToolbarVM();
            }
            androidx.lifecycle.LiveData titleLD = null;
            if (mainToolbarVM != null) {
                titleLD = mainToolbarVM.getTitleData();
            }
            updateLiveDataRegistration(4, titleLD);
            if (titleLD != null) {
                titleValue = (String) titleLD.getValue();
            }
        }

        // Example: toolbarVisible true sets 0x100000, so scrollFlags becomes SCROLL_FLAGS_ON;
        // false sets 0x80000, giving SCROLL_FLAGS_OFF. Without a 0x6001 bit, scrollFlags stays 0
        // and is not applied.
        int scrollFlagsOn = (dirtyFlags & 0x100000L) != 0 ? getRoot().getResources().getInteger(app.generated.R.integer.SCROLL_FLAGS_ON) : 0;
        long titleFlags = dirtyFlags & 0x6090L;
        // With non-home false the title is cleared to null rather than left as it was.
        String title = titleFlags != 0 && nonHomeVisible ? titleValue : null;
        long toolbarVisibleFlags = dirtyFlags & 0x6001L;
        int scrollFlags = toolbarVisibleFlags != 0 ? (!toolbarVisible ? scrollFlagsOff : scrollFlagsOn) : 0;

        if (toolbarVisibleFlags != 0) {
            AppBarBindings.setScrollFlags(this.appBarLayout, scrollFlags);
        }
        if ((dirtyFlags & 0x7020L) != 0) {
            HomeDrawerBindings.bindDrawer(this.drawerLayout, drawerVM, lifecycleOwner, stationSwitcherVM, stationSwitcherVisible, Boolean.TRUE);
        }
        // One-time wiring that only invalidateAll triggers: the drawer toggle, the play bar state
        // listener and the two click listeners.
        if ((dirtyFlags & 0x4000L) != 0) {
            HomeDrawerBindings.setupDrawerToggle(this.drawerLayout, this.toolbar, Boolean.TRUE);
            ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, this.stateCallback);
            this.expandedPlayBar.setOnClickListener(expandClickListener);
            this.collapsedPlayBar.setOnClickListener(collapseClickListener);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, callback);
            // The station label value is passed as the logo image's source; all other loading
            // options are null.
            ImageExtensionsKt.loadImage(this.logoImage, stationLabel, null, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.setBackgroundHex(this.contentLayout, primaryBackgroundColor);
            AdBindings.bindAd(this.adViewTop, adTop, adRequest);
            AdBindings.bindAd(this.adViewBottom, adBottom, adRequest);
            PlaybarExpandedBindingsKt.bindExpanded(this.expandedPlayBar, playBarVM, strings, mainToolbarVM);
            PlaybarCollapsedBindingsKt.bindPlaybar(this.collapsedPlayBar, playerVM, strings, colorCode);
            this.drawerContent.bindViewModel(drawerVM);
            AdBindings.bindAd(this.adViewOne, adOne, adRequest);
            AdBindings.bindAd(this.adViewTwo, adTwo, adRequest);
            AdBindings.bindAd(this.adViewThree, adThree, adRequest);
            AdBindings.bindAd(this.adViewFour, adFour, adRequest);
            SearchViewExtKt.applyAccentColor(this.searchView, accentColor);
            ViewExtensionsKt.setBackgroundHex(this.searchView, toolbarBGColor);
            SearchViewExtKt.setListener(this.searchView, searchListener);
            ViewExtensionsKt.setBackgroundHex(this.toolbar, toolbarBGColor);
            ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
            this.drawerHeaderBinding.setViewModel(mainToolbarVM);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ExpandablePlayBarBindings.bindState(this.playBar, state);
            // setImportantForAccessibility exists only from API 16, so older builds skip it.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 16) {
                this.contentLayout.setImportantForAccessibility(importantForAccessibility);
            }
        }
        if ((dirtyFlags & 0x680CL) != 0) {
            // The art URL, error URL, error resource and background colour are applied together,
            // so a change in any one of them refreshes the whole background.
            ExpandablePlayBarExtKt.applyBackground(this.playBar, artImageUrlValue, artImageErrorUrlValue, playBarImageErrorRes, playBarBgColorValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.logoImage.setVisibility(logoVisibility);
        }
        // drawerContent gets the owner on an owner change or a full invalidation, but not on a
        // view model change alone.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.drawerContent.bindLifecycleOwner(lifecycleOwner);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.searchView.setVisibility(searchVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.searchView.setQueryHint(searchQueryHint);
        }
        // titleFlags is nonzero whenever title or nonHomeVisible may have changed, so a null title
        // is also set.
        if (titleFlags != 0) {
            this.toolbar.setTitle(title);
        }
        // Runs the included bindings last, after their view models and owner have been set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.drawerHeaderBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.drawerContent);
    }
}
