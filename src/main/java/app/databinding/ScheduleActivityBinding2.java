/*
 * Binds the schedule screen from a ScheduleActivityVM: an app bar with a toolbar and an included
 * common-actions binding, a content frame, and an expandable play bar with expanded and collapsed
 * views. Six LiveData fields and the included binding are observed through onFieldChange, and each
 * sets one bit of dirtyFlags, while setViewModel and invalidateAll set 0x80 and 0x100.
 * executeBindings takes a snapshot of the bits, reads only the view-model chains those bits need,
 * applies the values to the views and then runs the included binding. Play-bar state flows into
 * the view through bindState and back through mStateCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import schedule.ScheduleViewModel;
import app.theme.ColorName;
import app.theme.ColorCode;
import aim.ui.ext.AppBarBindings;
import aim.ui.ext.ExpandablePlayBarBindings;
import aim.ui.ext.PlayBarListener;
import aim.ui.ext.PlayBarState;
import aim.ui.ext.ToolbarBinder;
import aim.ui.ext.AreaStyleHelper;
import app.ui.listeners.ClickListener;
import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.PlaybarCollapsed;
import com.renvolia.templateapp.view.view.PlaybarExpanded;
import com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;
import playback.PlayerViewModel;

public class ScheduleActivityBinding2 extends ScheduleActivityBinding implements ClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    private final FrameLayout mRoot;
    
    /**
     * Receives state through bindState and reports user-driven state changes through
     * mStateCallback.
     */
    private final AIMExpandablePlayBar playBar;
    
    private final PlaybarExpanded expandedPlayBar;
    
    private final PlaybarCollapsed collapsedPlayBar;
    
    /**
     * Attached to the collapsed play bar; it reports id 2, which onItemClick turns into expand().
     */
    private final View.OnClickListener mPlayListener;
    
    /**
     * Installed on the play bar through bindPlayBarLifecycle, and only during a pass that carries
     * the 0x100 bit.
     */
    private final InverseBindingListener mStateCallback;
    
    /**
     * Attached to the expanded play bar; it reports id 1, which onItemClick turns into
     * collapsePlayBar().
     */
    private final View.OnClickListener mNavListener;
    // dirty flag
    private long dirtyFlags = -1;
    
    static {
        // Eight binding slots in all: the toolbar at slot 2 contains an include whose binding
        // lands in slot 6, and the contentFrame view, which has only an ID, lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] { "toolbar_common_actions" }, new int[] { 6 }, new int[] { app.generated.R.layout.toolbar_common_actions });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.contentFrame, 7);
    }
    
    public ScheduleActivityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    private ScheduleActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 matches ids 0 to 6 in onFieldChange; the app bar, content
        // frame, toolbar and included binding come from slots 1, 7, 2 and 6.
        super(bindingComponent, root, 7, ((AIMAppBarLayout) (bindings[1])), ((FrameLayout) (bindings[7])), ((AIMToolbar) (bindings[2])), ((ToolbarCommonActionsBinding) (bindings[6])));
        // writes the play bar's state back into the view model
        this.mStateCallback = new InverseBindingListener() {
            
            @Override
            public void onChange() {
                // The state is read from the view when the callback fires, and each link from the
                // view model down to the MutableLiveData is null-checked, so the value is dropped
                // without error if any link is missing.
                PlayBarState state =
                        ScheduleActivityBinding2.this.playBar.getState();
                ScheduleActivityVM viewModel =
                        ScheduleActivityBinding2.this.viewModel;
                boolean viewModelNonNull = ((viewModel) != null);
                if (viewModelNonNull) {
                    PhoneAndTabletPlayBarVM playBarViewModel =
                            viewModel.getPlayBarViewModel();
                    boolean playBarViewModelNonNull = ((playBarViewModel) != null);
                    if (playBarViewModelNonNull) {
                        MutableLiveData<PlayBarState> stateLiveData =
                                playBarViewModel.getPlayBarStateLiveData();
                        boolean stateLiveDataJavaLangObjectNull = ((stateLiveData) == null);
                        if (!stateLiveDataJavaLangObjectNull) {
                            // MutableLiveData.setValue must run on the main thread; if this is the
                            // LiveData registered as field 0, its observer marks bit 0x1 and the
                            // next pass passes the stored state back to bindState.
                            stateLiveData.setValue(state);
                        }
                    }
                }
            }
            
        };
        // mapBindings has already found these views through their tags, so the tags are cleared
        // here.
        this.appBarLayout.setTag(null);
        this.mRoot = ((FrameLayout) (bindings[0]));
        this.mRoot.setTag(null);
        this.playBar = ((AIMExpandablePlayBar) (bindings[3]));
        this.playBar.setTag(null);
        this.expandedPlayBar = ((PlaybarExpanded) (bindings[4]));
        this.expandedPlayBar.setTag(null);
        this.collapsedPlayBar = ((PlaybarCollapsed) (bindings[5]));
        this.collapsedPlayBar.setTag(null);
        this.toolbar.setTag(null);
        // Links the included toolbar binding to this one, so a rebind it requests runs through
        // this binding.
        setContainedBinding(this.innerBinding);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onItemClick; both listeners are created before
        // invalidateAll so the first pass can attach them.
        this.mPlayListener = new ClickListener(this, 2);
        this.mNavListener = new ClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it at the end of each pass.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone reaches every block in executeBindings, since each guard mask (0x1df,
            // 0x180, 0x198, 0x188, 0x190, 0x1c7, 0x1c6, 0x181 and 0x100) contains it.
            dirtyFlags = 0x100L;
        }
        innerBinding.invalidateAll();
        requestRebind();
    }
    
    /**
     * Field ids map to dirty bits: 0 state 0x1, 1 art error URL 0x2, 2 art URL 0x4, 3 loading 0x8,
     * 4 title 0x10, 5 included toolbar 0x20, 6 art error resource 0x40. setViewModel uses 0x80,
     * invalidateAll uses 0x100, and executeBindings derives 0x200 and 0x400 from the loading
     * value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState(((MutableLiveData<PlayBarState>) object), fieldId);
            case 1:
                return onChangeArtImageErrorUrl(((MutableLiveData<String>) object), fieldId);
            case 2:
                return onChangeArtImageUrl(((MutableLiveData<String>) object), fieldId);
            case 3:
                return onChangeLoading(((MutableLiveData<Boolean>) object), fieldId);
            case 4:
                return onChangeTitle(((MutableLiveData<String>) object), fieldId);
            case 5:
                return onChangeToolbar(((ToolbarCommonActionsBinding) object), fieldId);
            case 6:
                return onChangeArtImageErrorRes(((MutableLiveData<Integer>) object), fieldId);
        }
        return false;
    }
    
    private boolean onChangeToolbar(ToolbarCommonActionsBinding Toolbar, int fieldId) {
        // Only a whole-object notification (BR._all) marks 0x20; any other property id is reported
        // as unhandled. Bit 0x20 lies outside every read guard in executeBindings, so it only
        // leads to a pass in which the included binding runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeState(MutableLiveData<PlayBarState> State, int fieldId) {
        // The same pattern holds for each LiveData field: only BR._all sets the bit, and returning
        // true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeArtImageErrorRes(MutableLiveData<Integer> ArtImageErrorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeArtImageErrorUrl(MutableLiveData<String> ArtImageErrorUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeArtImageUrl(MutableLiveData<String> ArtImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets LiveData in the included layout be observed under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        innerBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void onItemClick(int id, View view) {
        // Each case null-checks the view model and its play-bar view model, and the click does
        // nothing if either one is missing.
        ScheduleActivityVM viewModel;
        boolean viewModelNonNull;
        
        switch (id) {
            case 1:
                viewModel = this.viewModel;
                viewModelNonNull = ((viewModel) != null);
                if (viewModelNonNull) {
                    PhoneAndTabletPlayBarVM playBarViewModel =
                            viewModel.getPlayBarViewModel();
                    boolean playBarViewModelNonNull = ((playBarViewModel) != null);
                    if (playBarViewModelNonNull) {
                        playBarViewModel.collapsePlayBar();
                    }
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNonNull = ((viewModel) != null);
                if (viewModelNonNull) {
                    PhoneAndTabletPlayBarVM playBarViewModel =
                            viewModel.getPlayBarViewModel();
                    boolean playBarViewModelNonNull = ((playBarViewModel) != null);
                    if (playBarViewModelNonNull) {
                        playBarViewModel.expand();
                    }
                }
                break;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((ScheduleActivityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScheduleActivityVM ViewModel) {
        // Marks 0x80; requestRebind schedules executeBindings instead of running it now.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        ScheduleActivityVM viewModel =
                this.viewModel;
        String viewModelStylePrimaryBackgroundColor = null;
        String viewModelStringsAccessBackButton = null;
        Integer artImageErrorResValue = null;
        ToolbarViewVM viewModelToolbarViewModel =
                null;
        AreaStyleHelper viewModelToolbarViewModelLifecycleCallbacks = null;
        String viewModelToolbarViewModelPrimaryColorColorCode = null;
        String viewModelTitleTitleValue = null;
        boolean loadingValueBooleanTrue = false;
        Languages.Language.Strings viewModelStrings = null;
        String tapPlayBarVmViewModelArtImageUrlValue = null;
        String artImageErrorUrlValue = null;
        String viewModelStyleMenuTextColor = null;
        PhoneAndTabletPlayBarVM viewModelPlayBarViewModel =
                null;
        PlayBarListener viewModelPlayBarViewModelPlayBarCallback = null;
        PlayerViewModel tapPlayBarVmViewModel =
                null;
        String viewModelPlayBarViewModelPlayBarBgColorColorName = null;
        PlayBarState stateValue = null;
        ColorCode viewModelPrimaryColor = null;
        // 0x1df is every bit that needs a view-model read; a change to only the included toolbar
        // (0x20) skips all of them.
        if ((dirtyFlags & 0x1dfL) != 0) {
            
            
            // Strings, style and primary colour are read only on a new view model or a full
            // invalidation; none is observed, so changing them inside the view model shows only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {
                Styles.Style viewModelStyle = null;
                
                    if (viewModel != null) {
                        // read viewModel.primaryColor
                        viewModelPrimaryColor = viewModel.getPrimaryColor();
                        // read viewModel.strings
                        viewModelStrings = viewModel.getStrings();
                        // read viewModel.style
                        viewModelStyle = viewModel.getStyle();
                    }
                        
                    if (viewModelStrings != null) {
                        // read viewModel.strings.accessBackButton
                        viewModelStringsAccessBackButton = viewModelStrings.getAccess_back_button();
                    }
                    if (viewModelStyle != null) {
                        // read viewModel.style.primaryBackgroundColor
                        viewModelStylePrimaryBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                        // read viewModel.style.menuTextColor
                        viewModelStyleMenuTextColor = viewModelStyle.getMenuTextColor();
                    }
            }
            
            // 0x198 covers loading (0x8) and title (0x10) plus the two reset bits, because the
            // schedule view model is the common parent of both LiveData.
            if ((dirtyFlags & 0x198L) != 0) {
                ScheduleViewModel viewModelScheduleViewModel = null;
                
                    if (viewModel != null) {
                        // read viewModel.scheduleViewModel
                        viewModelScheduleViewModel = viewModel.getScheduleViewModel();
                    }
                
                
                if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<Boolean> loading = null;

                    if (viewModelScheduleViewModel != null) {
                        // read viewModel.scheduleViewModel.loadingLiveData
                        loading = viewModelScheduleViewModel.getLoadingLiveData();
                    }
                    // Re-registering field 3 moves the observer onto the current loading LiveData,
                    // or drops it when that is null, so later values mark 0x8.
                    updateLiveDataRegistration(3, loading);


                    // read viewModel.scheduleViewModel.loadingLiveData.getValue()
                    loadingValueBooleanTrue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                    // safeUnbox above turned a missing LiveData or a null value into false, which
                    // selects 0x200 here, while true selects 0x400; these derived bits only choose
                    // the app-bar animator later on.
                    if ((dirtyFlags & 0x188L) != 0) {
                        if (loadingValueBooleanTrue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                
                if ((dirtyFlags & 0x190L) != 0) {
                    

                    if (viewModelScheduleViewModel != null) {
                        // read viewModel.scheduleViewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModelScheduleViewModel.getToolbarViewModel();
                    }
                    
                    // A title-only change (0x10) skips these toolbar colour and lifecycle reads,
                    // because they feed only the 0x180 block.
                    if ((dirtyFlags & 0x180L) != 0) {
                        ColorCode viewModelToolbarViewModelPrimaryColor = null;

                        if (viewModelToolbarViewModel != null) {
                            // read viewModel.scheduleViewModel.toolbarViewModel.lifecycleCallbacks
                            viewModelToolbarViewModelLifecycleCallbacks = viewModelToolbarViewModel.getLifecycleCallbacks();
                            // read viewModel.scheduleViewModel.toolbarViewModel.primaryColor
                            viewModelToolbarViewModelPrimaryColor = viewModelToolbarViewModel.getPrimaryColor();
                        }
                        if (viewModelToolbarViewModelPrimaryColor != null) {
                            // read viewModel.scheduleViewModel.toolbarViewModel.primaryColor.colorCode
                            viewModelToolbarViewModelPrimaryColorColorCode = viewModelToolbarViewModelPrimaryColor.getColor();
                        }
                    }

                    LiveData<String> viewModelTitleTitle = null;
                    if (viewModelToolbarViewModel != null) {
                        // read viewModel.scheduleViewModel.toolbarViewModel.titleData
                        viewModelTitleTitle = viewModelToolbarViewModel.getTitleData();
                    }
                    // Field 4 follows the title LiveData, so a new title marks 0x10 and reaches
                    // setTitle without the styles being read again.
                    updateLiveDataRegistration(4, viewModelTitleTitle);


                    if (viewModelTitleTitle != null) {
                        // read viewModel.scheduleViewModel.toolbarViewModel.titleData.getValue()
                        viewModelTitleTitleValue = viewModelTitleTitle.getValue();
                    }
                }
            }
            
            if ((dirtyFlags & 0x1c7L) != 0) {
                
                    // 0x1c7 is the union of the state, art-image and listener guards below, each
                    // of which needs the play-bar view model.
                    if (viewModel != null) {
                        // read viewModel.playBarViewModel
                        viewModelPlayBarViewModel = viewModel.getPlayBarViewModel();
                    }
                
                if ((dirtyFlags & 0x180L) != 0) {
                    
                        if (viewModelPlayBarViewModel != null) {
                            // read viewModel.playBarViewModel.playBarCallback
                            viewModelPlayBarViewModelPlayBarCallback = viewModelPlayBarViewModel.getPlayBarCallback();
                        }
                }
                
                // The art-image LiveData sit under playBarViewModel.tapPlayBarVm.viewModel; a
                // missing link leaves all three null, and registering null drops fields 1, 2 and
                // 6.
                if ((dirtyFlags & 0x1c6L) != 0) {
                    TAPlayBarVM viewModelPlayBarViewModelTapPlayBarVm = null;
                    ColorName viewModelPlayBarViewModelPlayBarBgColor = null;

                    if (viewModelPlayBarViewModel != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm
                        viewModelPlayBarViewModelTapPlayBarVm = viewModelPlayBarViewModel.getTapPlayBarVm();
                        // read viewModel.playBarViewModel.playBarBgColor
                        viewModelPlayBarViewModelPlayBarBgColor = viewModelPlayBarViewModel.getPlayBarBgColor();
                    }

                    if (viewModelPlayBarViewModelTapPlayBarVm != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel
                        tapPlayBarVmViewModel = viewModelPlayBarViewModelTapPlayBarVm.getViewModel();
                    }
                    if (viewModelPlayBarViewModelPlayBarBgColor != null) {
                        // read viewModel.playBarViewModel.playBarBgColor.colorName
                        viewModelPlayBarViewModelPlayBarBgColorColorName = viewModelPlayBarViewModelPlayBarBgColor.getColor();
                    }

                    LiveData<String> artImageErrorUrl = null;
                    LiveData<String> artImageUrl = null;
                    LiveData<Integer> artImageErrorRes = null;
                    if (tapPlayBarVmViewModel != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageErrorUrl
                        artImageErrorUrl = tapPlayBarVmViewModel.getArtImageErrorUrl();
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageUrl
                        artImageUrl = tapPlayBarVmViewModel.getArtImageUrl();
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageErrorRes
                        artImageErrorRes = tapPlayBarVmViewModel.getArtImageErrorRes();
                    }
                    // All three registrations are refreshed together, so a change to any one image
                    // value (0x2, 0x4 or 0x40) causes all three values to be read again and
                    // applyBackground receives a matching set.
                    updateLiveDataRegistration(1, artImageErrorUrl);
                    updateLiveDataRegistration(2, artImageUrl);
                    updateLiveDataRegistration(6, artImageErrorRes);


                    if (artImageErrorUrl != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageErrorUrl.getValue()
                        artImageErrorUrlValue = artImageErrorUrl.getValue();
                    }
                    if (artImageUrl != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageUrl.getValue()
                        tapPlayBarVmViewModelArtImageUrlValue = artImageUrl.getValue();
                    }
                    if (artImageErrorRes != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel.artImageErrorRes.getValue()
                        artImageErrorResValue = artImageErrorRes.getValue();
                    }
                }
                
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<PlayBarState> state = null;

                    if (viewModelPlayBarViewModel != null) {
                        // read viewModel.playBarViewModel.playBarStateLiveData
                        state = viewModelPlayBarViewModel.getPlayBarStateLiveData();
                    }
                    // Field 0 follows the play-bar state LiveData, the same one mStateCallback
                    // writes into.
                    updateLiveDataRegistration(0, state);


                    if (state != null) {
                        // read viewModel.playBarViewModel.playBarStateLiveData.getValue()
                        stateValue = state.getValue();
                    }
                }
            }

        }
        // batch finished
        int appBarStateIdle = (dirtyFlags & 0x200L) != 0 ? app.generated.R.animator.design_appbar_state_list_animator : 0;
        // Example with no loading LiveData: safeUnbox gives false and 0x200 is set, so
        // appBarStateIdle holds design_appbar_state_list_animator and appBarStateLoading stays 0.
        int appBarStateLoading = (dirtyFlags & 0x400L) != 0 ? app.generated.R.animator.appbar_flat : 0;
        long loadingDirty = dirtyFlags & 0x188L;
        // For example, if loading is true, bit 0x400 is set, and the result is
        // app.generated.R.animator.appbar_flat. Outside 0x188, the value stays 0 and setVisibility is not called.
        int appBarState = loadingDirty != 0 ? (loadingValueBooleanTrue ? appBarStateLoading : appBarStateIdle) : 0;
        // The animator is bound again only when loading or a reset bit changed; other passes leave
        // the app bar's animator as it was.
        if (loadingDirty != 0) {

            AppBarBindings.bindStateListAnimator(this.appBarLayout, appBarState);
        }
        // Pushes the state on a state change or a reset; a null state LiveData or value is passed
        // on as null.
        if ((dirtyFlags & 0x181L) != 0) {

            ExpandablePlayBarBindings.bindState(this.playBar, stateValue);
        }
        // Only a full invalidation, such as the one the constructor runs, installs the state
        // callback and attaches both click listeners; setViewModel by itself does not attach them
        // again.
        if ((dirtyFlags & 0x100L) != 0) {

            ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, this.mStateCallback);
            this.expandedPlayBar.setOnClickListener(this.mNavListener);
            this.collapsedPlayBar.setOnClickListener(this.mPlayListener);
        }
        // Every guard above contains 0x180, so all values used here, including the toolbar and
        // play-bar view models read under narrower guards, were read in this pass.
        if ((dirtyFlags & 0x180L) != 0) {

            ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, viewModelPlayBarViewModelPlayBarCallback);
            PlaybarExpandedBindingsKt.bindExpanded(this.expandedPlayBar, viewModelPlayBarViewModel, viewModelStrings, viewModelToolbarViewModel);
            PlaybarCollapsedBindingsKt.bindPlaybar(this.collapsedPlayBar, tapPlayBarVmViewModel, viewModelStrings, viewModelPrimaryColor);
            ColorBindingAdapter.setBackgroundHex(this.toolbar, viewModelStylePrimaryBackgroundColor);
            this.toolbar.setNavigationContentDescription(viewModelStringsAccessBackButton);
            ToolbarBinder.bindTitleColor(this.toolbar, viewModelStyleMenuTextColor);
            ToolbarBinder.bindNavigationColor(this.toolbar, null, viewModelToolbarViewModelPrimaryColorColorCode, Boolean.TRUE, viewModelToolbarViewModelLifecycleCallbacks);
            // This only sets the included binding's variable; its views are updated by
            // executeBindingsOn at the end of this method.
            this.innerBinding.setViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x1c6L) != 0) {

            // The art URL, error URL, error resource and background colour name are passed
            // together, so a change to any one of them applies all four.
            ExpandablePlayBarExtKt.applyBackground(this.playBar, tapPlayBarVmViewModelArtImageUrlValue, artImageErrorUrlValue, artImageErrorResValue, viewModelPlayBarViewModelPlayBarBgColorColorName);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Runs for a title change or a reset; a missing toolbar view model or a null title
            // gives a null title.
            this.toolbar.setTitle(viewModelTitleTitleValue);
        }
        // Runs the included binding's pending work within this pass, whether or not any bit here
        // was set.
        ViewDataBinding.executeBindingsOn(this.innerBinding);
    }
}
