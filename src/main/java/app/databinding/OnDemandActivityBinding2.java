/*
 * Binds the on-demand screen's views to an OnDemandActivityVM: an app bar, a toolbar with an
 * included actions layout, and an expandable play bar with expanded and collapsed faces. Setters
 * and LiveData observers set bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits, reads only the view-model paths the bits touch, and pushes the
 * results into the views through binding adapters. Play-bar state flows both ways: the view
 * model's state LiveData drives the bar, and playbarCallback writes the bar's own state back.
 * Clicks on the two play-bar faces reach onItemClick through ClickListener with source ids 1 and
 * 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.text.ColorBindingAdapter;
import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import app.theme.ColorCode;
import app.theme.ColorName;
import aim.ui.ext.AppBarBindings;
import aim.ui.ext.AreaStyleHelper;
import aim.ui.ext.ExpandablePlayBarBindings;
import aim.ui.ext.PlayBarListener;
import aim.ui.ext.PlayBarState;
import aim.ui.ext.ToolbarBinder;
import app.ui.listeners.ClickListener;
import playback.PlayerViewModel;

import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.PlaybarCollapsed;
import com.renvolia.templateapp.view.view.PlaybarExpanded;
import com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.odtoolbar.OnDemandToolbarViewVM;

/**
 * Bits of dirtyFlags used below: 0x1 play-bar state, 0x2 toolbar title, 0x4 art error URL, 0x8 art
 * URL, 0x10 loading, 0x20 included toolbar actions, 0x40 art error resource, 0x80 viewModel and
 * 0x100 full invalidation. 0x200 and 0x400 are set only on the local copy inside executeBindings,
 * to record whether loading is false or true.
 */
public class OnDemandActivityBinding2 extends OnDemandActivityBinding implements ClickListener.ClickHandler {
    
    /**
     * Describes the one included layout: the view at index 2 hosts toolbar_common_actions, whose
     * binding lands at index 6 of the 8-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(2, new String[] { "toolbar_common_actions" }, new int[] { 6 }, new int[] { app.generated.R.layout.toolbar_common_actions });
        viewsWithIds = new SparseIntArray();
        // content_frame is found by its id rather than by a binding marker, and is stored at index
        // 7.
        viewsWithIds.put(app.generated.R.id.content_frame, 7);
    }

    // Listener Stub Implementations
    private InverseBindingListener playbarCallback = new InverseBindingListener() {
        // This is the reverse half of the play-bar state binding: when the bar reports a state
        // change, its current state is copied into the view model's LiveData. If any link of
        // viewModel.playBarViewModel.playBarStateLiveData is null, the change is dropped. Setting
        // the LiveData fires the observer registered as field 0, so onFieldChange marks 0x1 and
        // the state is bound back onto the bar on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.playBarViewModel.playBarStateLiveData
            PlayBarState state = playBar.getState();
            // viewModel
            OnDemandActivityVM viewModel = OnDemandActivityBinding2.this.viewModel;
            if (viewModel != null) {
                // viewModel.playBarViewModel
                PhoneAndTabletPlayBarVM viewModelPlayBarViewModel = viewModel.getPlayBarViewModel();
                if (viewModelPlayBarViewModel != null) {
                    // viewModel.playBarViewModel.playBarStateLiveData
                    MutableLiveData<PlayBarState> viewModelPlayBarViewModelPlayBarStateLiveData = viewModelPlayBarViewModel.getPlayBarStateLiveData();
                    if (viewModelPlayBarViewModelPlayBarStateLiveData != null) {
                        viewModelPlayBarViewModelPlayBarStateLiveData.setValue(state);
                    }
                }
            }
        }
    };

    // dirty flag
    private long dirtyFlags = -1L;

    // views

    private final FrameLayout rootFrame;

    private final AIMExpandablePlayBar playBar;

    private final PlaybarExpanded playBarExpanded;

    private final PlaybarCollapsed playBarCollapsed;

    /**
     * Created with source id 2 and attached to playBarCollapsed, so a click on it makes
     * onItemClick expand the bar.
     */
    private final View.OnClickListener collapseClickListener;

    /**
     * Source id 1, attached to playBarExpanded; for it, onItemClick collapses the bar.
     */
    private final View.OnClickListener expandClickListener;

    /**
     * mapBindings walks the inflated tree and returns 8 slots, filled from binding markers, from
     * the include at slot 6 and from the id lookup at slot 7. The private constructor then unpacks
     * them.
     */
    public OnDemandActivityBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    /**
     * Passes 7 as the count of observed local fields, matching ids 0 to 6 in onFieldChange. Slots
     * 1, 7, 2 and 6 go to the superclass as app bar, content frame, toolbar and included actions;
     * slots 0, 3, 4 and 5 are kept here.
     */
    private OnDemandActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (AIMAppBarLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (AIMToolbar) bindings[2]
            , (ToolbarCommonActionsBinding) bindings[6]
            );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.appBar.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.playBar = (AIMExpandablePlayBar) bindings[3];
        this.playBar.setTag(null);
        this.playBarExpanded = (PlaybarExpanded) bindings[4];
        this.playBarExpanded.setTag(null);
        this.playBarCollapsed = (PlaybarCollapsed) bindings[5];
        this.playBarCollapsed.setTag(null);
        this.toolbar.setTag(null);
        // Registers drawer as a child binding. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings also forward to it.
        setContainedBinding(this.drawer);
        setRootTag(root);
        // listeners
        collapseClickListener = new ClickListener(this, 2);
        expandClickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass sets every view, including the one-time
        // listeners guarded by 0x100.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and it overwrites the -1L initial value during
                // construction. 0x100 alone falls inside every mask in executeBindings, so the
                // whole tree is re-read.
                dirtyFlags = 256L;
        }
        drawer.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work counts as pending if any bit is set here or the included drawer binding still
            // has its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (drawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((OnDemandActivityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OnDemandActivityVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 makes executeBindings re-read every path rooted at the view model and
            // re-register each of its LiveData observers.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given to updateLiveDataRegistration; id 5 is the
        // included actions binding rather than a LiveData. A true result requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlayBarState((MutableLiveData<PlayBarState>) object, fieldId);
            case 1 :
                return onChangeToolbarTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeArtImageErrorUrl((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeArtImageUrl((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeToolbarActions((ToolbarCommonActionsBinding) object, fieldId);
            case 6 :
                return onChangeArtImageErrorRes((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayBarState(MutableLiveData<PlayBarState> State, int fieldId) {
        // LiveData observers report each change as BR._all, so only that id marks the play-bar
        // state bit; any other id leaves the flags alone and returns false. The handlers below
        // follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtImageErrorUrl(MutableLiveData<String> ArtImageErrorUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtImageUrl(MutableLiveData<String> ArtImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarActions(ToolbarCommonActionsBinding ToolbarActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtImageErrorRes(MutableLiveData<Integer> ArtImageErrorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData on the same
        // lifecycle.
        this.drawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 1 comes from playBarExpanded and collapses the bar; source 2 comes from
        // playBarCollapsed and expands it; any other id does nothing. A null view model or a null
        // play-bar view model also makes the click a no-op.
        if (sourceId != 1) {
            if (sourceId == 2) {
                OnDemandActivityVM viewModel = this.viewModel;
                if (viewModel != null) {
                    PhoneAndTabletPlayBarVM viewModelPlayBarViewModel = viewModel.getPlayBarViewModel();
                    if (viewModelPlayBarViewModel != null) {
                        // viewModel.playBarViewModel.expand()
                        viewModelPlayBarViewModel.expand();
                    }
                }
            }
        } else {
            OnDemandActivityVM viewModel = this.viewModel;
            if (viewModel != null) {
                PhoneAndTabletPlayBarVM viewModelPlayBarViewModel = viewModel.getPlayBarViewModel();
                if (viewModelPlayBarViewModel != null) {
                    // viewModel.playBarViewModel.collapsePlayBar()
                    viewModelPlayBarViewModel.collapsePlayBar();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives while
        // bindings run sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnDemandActivityVM viewModel = this.viewModel;
        ColorCode viewModelPrimaryColor;
        PlayBarState playBarState;
        ToolbarViewVM toolbarVm;
        boolean loading;
        Languages.Language.Strings strings;
        String menuTextColor;
        String playBarStringValue;
        String toolbarText;
        String artImageErrorUrl;
        String toolbarTitle;
        String accessBackButton;
        PhoneAndTabletPlayBarVM playBarViewModel;
        String artImageUrl;
        Integer artImageErrorRes;
        PlayBarListener playBarCallback;
        PlayerViewModel artworkViewModel;
        AreaStyleHelper toolbarCallbacks;
        String toolbarBackgroundColor;

        // 0x1df is every bit except 0x20. A change only to the included actions binding skips all
        // reads here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1dfL) != 0L) {
            // This is nonzero only for a new view model or a full invalidation. The primary
            // colour, strings, style, play-bar callback and toolbar styling are read only then,
            // since no observed field feeds them.
            long viewModelDirtyFlags = dirtyFlags & 0x180L;
            if (viewModelDirtyFlags != 0L) {
                Styles.Style style;
                if (viewModel != null) {
                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                    // read viewModel.strings
                    strings = viewModel.getStrings();
                    // read viewModel.style
                    style = viewModel.getStyle();
                } else {
                    viewModelPrimaryColor = null;
                    strings = null;
                    style = null;
                }
                if (strings != null) {
                    // read viewModel.strings.access_back_button
                    accessBackButton = strings.getAccess_back_button();
                } else {
                    accessBackButton = null;
                }
                if (style != null) {
                    // read viewModel.style.menuTextColor
                    menuTextColor = style.getMenuTextColor();
                } else {
                    menuTextColor = null;
                }
            } else {
                viewModelPrimaryColor = null;
                strings = null;
                menuTextColor = null;
                accessBackButton = null;
            }
            // 0x1cd covers the play-bar state and artwork bits plus the view model, so
            // playBarViewModel is fetched whenever any of them changed.
            if ((dirtyFlags & 0x1cdL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.playBarViewModel
                    playBarViewModel = viewModel.getPlayBarViewModel();
                } else {
                    playBarViewModel = null;
                }
                // The callback is not observed, so it is read only for a new view model. Otherwise
                // it stays null, and the 0x180 block that uses it is skipped as well.
                if (viewModelDirtyFlags != 0L && playBarViewModel != null) {
                    // read viewModel.playBarViewModel.playBarCallback
                    playBarCallback = playBarViewModel.getPlayBarCallback();
                } else {
                    playBarCallback = null;
                }
                // 0x1cc means the artwork URL, error URL or error resource changed, or the view
                // model did. The artwork view model is reached through tapPlayBarVm, and a null
                // link anywhere leaves all three values null.
                if ((dirtyFlags & 0x1ccL) != 0L) {
                    TAPlayBarVM tapPlayBarVm;
                    ColorName playBarStringResource;
                    if (playBarViewModel != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm
                        tapPlayBarVm = playBarViewModel.getTapPlayBarVm();
                        // read viewModel.playBarViewModel.playBarBgColor
                        playBarStringResource = playBarViewModel.getPlayBarBgColor();
                    } else {
                        tapPlayBarVm = null;
                        playBarStringResource = null;
                    }
                    if (tapPlayBarVm != null) {
                        // read viewModel.playBarViewModel.tapPlayBarVm.viewModel
                        artworkViewModel = tapPlayBarVm.getViewModel();
                    } else {
                        artworkViewModel = null;
                    }
                    if (playBarStringResource != null) {
                        playBarStringValue = playBarStringResource.getColor();
                    } else {
                        playBarStringValue = null;
                    }
                    MutableLiveData<String> artImageErrorUrlData;
                    MutableLiveData<String> artImageUrlData;
                    MutableLiveData<Integer> artImageErrorResData;
                    if (artworkViewModel != null) {
                        artImageErrorUrlData = artworkViewModel.getArtImageErrorUrl();
                        artImageUrlData = artworkViewModel.getArtImageUrl();
                        artImageErrorResData = artworkViewModel.getArtImageErrorRes();
                    } else {
                        artImageErrorUrlData = null;
                        artImageUrlData = null;
                        artImageErrorResData = null;
                    }
                    // Re-registering ids 2, 3 and 6 moves the observers onto the current LiveData
                    // instances. Passing null drops the old observer, so a replaced artwork view
                    // model stops triggering rebinds.
                    updateLiveDataRegistration(2, artImageErrorUrlData);
                    updateLiveDataRegistration(3, artImageUrlData);
                    updateLiveDataRegistration(6, artImageErrorResData);
                    if (artImageErrorUrlData != null) {
                        artImageErrorUrl = artImageErrorUrlData.getValue();
                    } else {
                        artImageErrorUrl = null;
                    }
                    if (artImageUrlData != null) {
                        artImageUrl = artImageUrlData.getValue();
                    } else {
                        artImageUrl = null;
                    }
                    if (artImageErrorResData != null) {
                        artImageErrorRes = artImageErrorResData.getValue();
                    } else {
                        artImageErrorRes = null;
                    }
                } else {
                    artImageErrorUrl = null;
                    artImageUrl = null;
                    artImageErrorRes = null;
                    artworkViewModel = null;
                    playBarStringValue = null;
                }
                // 0x181 means the play-bar state changed or the view model is new. Observing id 0
                // re-runs this block for state set by the view model or written back by
                // playbarCallback.
                if ((dirtyFlags & 0x181L) != 0L) {
                    MutableLiveData<PlayBarState> playBarStateData;
                    if (playBarViewModel != null) {
                        // read viewModel.playBarViewModel.playBarStateLiveData
                        playBarStateData = playBarViewModel.getPlayBarStateLiveData();
                    } else {
                        playBarStateData = null;
                    }
                    updateLiveDataRegistration(0, playBarStateData);
                    if (playBarStateData != null) {
                        playBarState = playBarStateData.getValue();
                    } else {
                        playBarState = null;
                    }
                } else {
                    playBarState = null;
                }
            } else {
                artImageErrorUrl = null;
                artImageUrl = null;
                artImageErrorRes = null;
                playBarState = null;
                playBarViewModel = null;
                playBarCallback = null;
                artworkViewModel = null;
                playBarStringValue = null;
            }
            // 0x192 covers the toolbar title, loading and the view model; the toolbar view model
            // is fetched once for both sub-blocks below.
            if ((dirtyFlags & 0x192L) != 0L) {
                OnDemandToolbarViewVM onDemandToolbarVm;
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    onDemandToolbarVm = viewModel.getToolbarViewModel();
                } else {
                    onDemandToolbarVm = null;
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    if (onDemandToolbarVm != null) {
                        // read viewModel.toolbarViewModel.toolbarVm
                        toolbarVm = onDemandToolbarVm.getToolbarVm();
                    } else {
                        toolbarVm = null;
                    }
                    // Toolbar callbacks, background colour and text colour come from plain
                    // getters, so they are refreshed only with a new view model.
                    if (viewModelDirtyFlags != 0L) {
                        Styles.Style toolbarVmStyle;
                        ColorCode toolbarVmTextResource;
                        if (toolbarVm != null) {
                            toolbarCallbacks = toolbarVm.getLifecycleCallbacks();
                            toolbarVmStyle = toolbarVm.getStyle();
                            toolbarVmTextResource = toolbarVm.getPrimaryColor();
                        } else {
                            toolbarCallbacks = null;
                            toolbarVmStyle = null;
                            toolbarVmTextResource = null;
                        }
                        toolbarBackgroundColor = toolbarVmStyle != null ? toolbarVmStyle.getPrimaryBackgroundColor() : null;
                        if (toolbarVmTextResource != null) {
                            toolbarText = toolbarVmTextResource.getColor();
                        } else {
                            toolbarText = null;
                        }
                    } else {
                        toolbarCallbacks = null;
                        toolbarBackgroundColor = null;
                        toolbarText = null;
                    }
                    MutableLiveData<String> toolbarVmTitle;
                    if (toolbarVm != null) {
                        // read viewModel.toolbarViewModel.toolbarVm.titleData
                        toolbarVmTitle = toolbarVm.getTitleData();
                    } else {
                        toolbarVmTitle = null;
                    }
                    // Observing id 1 keeps the toolbar title in step with titleData; a null
                    // toolbarVm unregisters it and the title becomes null.
                    updateLiveDataRegistration(1, toolbarVmTitle);
                    toolbarTitle = toolbarVmTitle != null ? toolbarVmTitle.getValue() : null;
                } else {
                    toolbarCallbacks = null;
                    toolbarTitle = null;
                    toolbarVm = null;
                    toolbarBackgroundColor = null;
                    toolbarText = null;
                }
                // 0x190 means loading changed or the view model is new.
                long loadingDirtyFlags = dirtyFlags & 0x190L;
                if (loadingDirtyFlags != 0L) {
                    MutableLiveData<Boolean> toolbarVmLoading;
                    if (onDemandToolbarVm != null) {
                        // read viewModel.toolbarViewModel.loading
                        toolbarVmLoading = onDemandToolbarVm.getLoading();
                    } else {
                        toolbarVmLoading = null;
                    }
                    updateLiveDataRegistration(4, toolbarVmLoading);
                    // safeUnbox turns a null LiveData or a null value into false.
                    loading = safeUnbox(toolbarVmLoading != null ? toolbarVmLoading.getValue() : null);
                    if (loadingDirtyFlags != 0L) {
                        // The result is recorded only on the local copy of dirtyFlags: 0x400 for
                        // loading and 0x200 otherwise. These bits never reach the field.
                        if (loading) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                } else {
                    loading = false;
                }
            } else {
                loading = false;
                toolbarBackgroundColor = null;
                toolbarVm = null;
                toolbarTitle = null;
                toolbarText = null;
                toolbarCallbacks = null;
            }
        } else {
            loading = false;
            toolbarBackgroundColor = null;
            playBarViewModel = null;
            playBarCallback = null;
            artworkViewModel = null;
            playBarState = null;
            accessBackButton = null;
            strings = null;
            toolbarVm = null;
            viewModelPrimaryColor = null;
            menuTextColor = null;
            toolbarTitle = null;
            artImageErrorUrl = null;
            artImageUrl = null;
            artImageErrorRes = null;
            toolbarCallbacks = null;
            playBarStringValue = null;
            toolbarText = null;
        }
        // Example: loading false sets 0x200, which gives the design state-list animator. Loading
        // true sets 0x400, so appBarResource starts at 0 and is replaced by appbar_flat just
        // below.
        int appBarResource = (dirtyFlags & 0x200L) != 0L ? app.generated.R.animator.design_appbar_state_list_animator : 0;
        int loadingAppBarResource = (dirtyFlags & 0x400L) != 0L ? app.generated.R.animator.appbar_flat : 0;
        long loadingDirtyFlags = dirtyFlags & 0x190L;
        if (loadingDirtyFlags != 0L) {
            if (loading) {
                appBarResource = loadingAppBarResource;
            }
        } else {
            // With no loading-related change, the animator bind below is skipped, so this value
            // goes unused.
            appBarResource = 0;
        }
        // batch finished
        if (loadingDirtyFlags != 0L) {
            AppBarBindings.bindStateListAnimator(this.appBar, appBarResource);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // Pushes the LiveData state into the bar; a null state is passed on unchanged.
            ExpandablePlayBarBindings.bindState(this.playBar, playBarState);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Runs only on full invalidation: the inverse listener and both click listeners are
            // fixed objects, so later changes never need to rebind them.
            ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, playbarCallback);
            this.playBarExpanded.setOnClickListener(expandClickListener);
            this.playBarCollapsed.setOnClickListener(collapseClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // Every value used in this block is read only when 0x180 is set, so they are applied
            // together whenever the view model is replaced; drawer receives the toolbar view model
            // here.
            ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, playBarCallback);
            PlaybarExpandedBindingsKt.bindExpanded(this.playBarExpanded, playBarViewModel, strings, toolbarVm);
            PlaybarCollapsedBindingsKt.bindPlaybar(this.playBarCollapsed, artworkViewModel, strings, viewModelPrimaryColor);
            ColorBindingAdapter.setBackgroundHex(this.toolbar, toolbarBackgroundColor);
            this.toolbar.setNavigationContentDescription(accessBackButton);
            ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
            ToolbarBinder.bindNavigationColor(this.toolbar, null, toolbarText, Boolean.TRUE, toolbarCallbacks);
            this.drawer.setViewModel(toolbarVm);
        }
        if ((dirtyFlags & 0x1ccL) != 0L) {
            // The artwork URL, error URL, error resource and play-bar background colour go into
            // one background call whenever any of them changes.
            ExpandablePlayBarExtKt.applyBackground(this.playBar, artImageUrl, artImageErrorUrl, artImageErrorRes, playBarStringValue);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.toolbar.setTitle(toolbarTitle);
        }
        // Runs the included binding's own pending work in the same pass, after this layout's
        // views.
        executeBindingsOn(this.drawer);
    }
}
