/*
 * Binds a web view screen to a WebViewActivityVM: a toolbar with an included common-actions
 * layout, and an expandable play bar with expanded and collapsed views. Setters and six observed
 * sources set bits in dirtyFlags, and executeBindings walks the view-model graph, reading only
 * what those bits reach. The play bar state runs both ways: the view model's LiveData drives the
 * bar through bindState, and the bar's own changes are written back through vmChangeCallback.
 * Clicks on the expanded and collapsed views reach onItemClick, which collapses or expands the bar
 * through the play bar view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import app.theme.ColorCode;
import app.theme.ColorName;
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
import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.webview.WebViewToolbarViewVM;
import playback.PlayerViewModel;

/**
 * Implements ClickHandler so the two ClickListener instances, ids 1 and 2, call back into
 * onItemClick.
 */
public class WebViewActivityBinding2 extends WebViewActivityBinding implements ClickListener.ClickHandler {

    /**
     * Eight slots in all; the common-actions layout is included inside the toolbar at slot 1, and
     * its binding sits at slot 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    /**
     * Views found only by id: the app bar layout at slot 6 and the main content at slot 7.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 title, 0x2 art image URL, 0x4 play bar state, 0x8 included toolbar binding, 0x10
     * art error URL, 0x20 art error resource, 0x40 view model, 0x80 full rebind.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;
    /**
     * The play bar and its two child views live in slots 2, 3 and 4; only this class keeps them.
     */
    private final AIMExpandablePlayBar playBar;
    private final PlaybarExpanded playBarExpanded;
    private final PlaybarCollapsed playBarCollapsed;
    /**
     * Attached to the expanded view; it sends id 1, which collapses the bar.
     */
    private final View.OnClickListener expandClickListener;
    /**
     * Attached to the collapsed view; it sends id 2, which expands the bar.
     */
    private final View.OnClickListener collapseClickListener;

    // writes the play bar's current state back into the view model
    private androidx.databinding.InverseBindingListener vmChangeCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the bar's state at the moment of the change.
            final PlayBarState playBarState = getPlayBar(WebViewActivityBinding2.this).getState();
            final WebViewActivityVM viewModel = mViewModel;
            boolean viewModelNotNull = (viewModel != null);
            // Each link from view model to LiveData is null-checked, and the write is dropped if
            // any link is absent.
            if (viewModelNotNull) {
                final PhoneAndTabletPlayBarVM playBarVm = viewModel.getPlayBarVm();
                boolean playBarVmNotNull = (playBarVm != null);
                if (playBarVmNotNull) {
                    final androidx.lifecycle.MutableLiveData<PlayBarState> playBarStateLiveData = playBarVm.getPlayBarStateLiveData();
                    boolean playBarStateLiveDataNotNull = (playBarStateLiveData != null);
                    if (playBarStateLiveDataNotNull) {
                        // The new value returns through the field 2 observer as bit 0x4, and
                        // bindState then applies it to the bar again.
                        playBarStateLiveData.setValue(playBarState);
                    }
                }
            }
        }
    };

    static {
        sIncludes.setIncludes(1, new String[]{"toolbar_common_actions"}, new int[]{5}, new int[]{app.generated.R.layout.toolbar_common_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.generated.R.id.appBarLayout, 6);
        sViewsWithIds.put(app.generated.R.id.mainContent, 7);
    }

    public WebViewActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 8 slots from the include and id tables, and the private
        // constructor casts them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebViewActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (AIMAppBarLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (AIMToolbar) bindings[1]
                , (ToolbarCommonActionsBinding) bindings[5]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playBar = (AIMExpandablePlayBar) bindings[2];
        this.playBar.setTag(null);
        this.playBarExpanded = (PlaybarExpanded) bindings[3];
        this.playBarExpanded.setTag(null);
        this.playBarCollapsed = (PlaybarCollapsed) bindings[4];
        this.playBarCollapsed.setTag(null);
        this.toolbar.setTag(null);
        // Registers the included common-actions binding as a child so its rebind requests go
        // through this binding.
        setContainedBinding(this.mContentLayout);
        setRootTag(root);
        // listeners
        this.expandClickListener = new ClickListener(this, 1);
        this.collapseClickListener = new ClickListener(this, 2);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Gives the inverse listener the play bar of the given binding.
     */
    static AIMExpandablePlayBar getPlayBar(WebViewActivityBinding2 binding) {
        return binding.playBar;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is set; every test mask except 0xc4's play-bar-state part includes
                // it, so a full pass follows.
                this.dirtyFlags = 0x80L;
        }
        // The included toolbar binding is reset too, so both refresh together.
        mContentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts.
        if (mContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((WebViewActivityVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding so its LiveData uses the same lifecycle.
        mContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings. Field 0 is the title, 1 the art
        // image URL (onChangeViewModelSubtitle), 2 the play bar state, 4 the art error URL
        // (onChangeViewModelLabel) and 5 the art error resource (onChangeViewModelInteger). Field
        // 3 is the included toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeToolbar((ToolbarCommonActionsBinding) object, fieldId);
            case 4 :
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelInteger((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Only BR._all marks bit 0x1 and asks for a rebind; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        // Bit 0x2 feeds only the art image block under mask 0xf2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerState(androidx.lifecycle.MutableLiveData<PlayBarState> ViewModelPlayerState, int fieldId) {
        // Bit 0x4 leads to bindState on the bar through mask 0xc4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarCommonActionsBinding Toolbar, int fieldId) {
        // Bit 0x8 is set when the included binding changes as a whole; executeBindings still ends
        // by running that binding's own work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData<String> ViewModelLabel, int fieldId) {
        // Bit 0x10 marks a changed art error URL, also under mask 0xf2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInteger(androidx.lifecycle.MutableLiveData<Integer> ViewModelInteger, int fieldId) {
        // Bit 0x20 marks a changed art error resource, also under mask 0xf2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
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
        WebViewActivityVM viewModel = mViewModel;
        // viewModel.getPlayBarVm() != null
        boolean viewModelPlayBarVmJavaLangObjectNull = false;
        // viewModel.getPlayBarVm()
        PhoneAndTabletPlayBarVM viewModelPlayBarVm = null;

        // Source 1 collapses the bar and source 2 expands it; any other id, a null view model or a
        // null play bar view model does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayBarVm = viewModel.getPlayBarVm();
                    viewModelPlayBarVmJavaLangObjectNull = (viewModelPlayBarVm) != (null);
                    if (viewModelPlayBarVmJavaLangObjectNull) {
                        viewModelPlayBarVm.collapsePlayBar();
                    }
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayBarVm = viewModel.getPlayBarVm();
                    viewModelPlayBarVmJavaLangObjectNull = (viewModelPlayBarVm) != (null);
                    if (viewModelPlayBarVmJavaLangObjectNull) {
                        viewModelPlayBarVm.expand();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(WebViewActivityVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 reaches every block except the bar lifecycle block, which runs only on a
            // full rebind.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes during the pass set fresh
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebViewActivityVM viewModel = mViewModel;
        ToolbarViewVM toolbarVm;
        PhoneAndTabletPlayBarVM playBarVm;
        PlayBarListener playBarCallback;
        PlayBarState playBarState;
        String accessBackButton;
        String playBarBgColorName;
        String menuTextColor;
        AreaStyleHelper toolbarMenuCallback;
        String artImageErrorUrl;
        Languages.Language.Strings strings;
        Integer artImageErrorRes;
        PlayerViewModel playerVm;
        String artImageUrl;
        ColorCode primaryColor;
        String toolbarColorCode;
        String title;
        String primaryBackgroundColor;
        // 0xf7 is every bit except 0x8. When only the included binding changed, all locals are
        // null and every block below is skipped except the final executeBindingsOn.
        if ((dirtyFlags & 0xf7L) != 0) {
            // 0xc1 means title, view model or full rebind. For example, a new title value gives
            // flags 0x1: toolbarVm and the title are read, the 0xc0 and 0xf6 blocks are skipped,
            // and only setTitle runs below.
            if ((dirtyFlags & 0xc1L) != 0) {
                WebViewToolbarViewVM webViewToolbarVm;
                if (viewModel != null) {
                    webViewToolbarVm = viewModel.getToolbarVm();
                } else {
                    webViewToolbarVm = null;
                }
                if (webViewToolbarVm != null) {
                    toolbarVm = webViewToolbarVm.getToolbarVm();
                } else {
                    toolbarVm = null;
                }
                // Toolbar colors, style background and menu callback change only with the view
                // model or a full rebind.
                if ((dirtyFlags & 0xc0L) != 0) {
                    ColorCode toolbarPrimaryColor;
                    Styles.Style toolbarStyle;
                    if (toolbarVm != null) {
                        toolbarPrimaryColor = toolbarVm.getPrimaryColor();
                        toolbarStyle = toolbarVm.getStyle();
                        toolbarMenuCallback = toolbarVm.getLifecycleCallbacks();
                    } else {
                        toolbarPrimaryColor = null;
                        toolbarStyle = null;
                        toolbarMenuCallback = null;
                    }
                    if (toolbarPrimaryColor != null) {
                        toolbarColorCode = toolbarPrimaryColor.getColor();
                    } else {
                        toolbarColorCode = null;
                    }
                    if (toolbarStyle != null) {
                        primaryBackgroundColor = toolbarStyle.getPrimaryBackgroundColor();
                    } else {
                        primaryBackgroundColor = null;
                    }
                } else {
                    toolbarColorCode = null;
                    primaryBackgroundColor = null;
                    toolbarMenuCallback = null;
                }
                androidx.lifecycle.LiveData titleData;
                if (toolbarVm != null) {
                    titleData = toolbarVm.getTitleData();
                } else {
                    titleData = null;
                }
                // Observes the title LiveData as field 0; passing null drops any earlier observer.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                toolbarVm = null;
                title = null;
                toolbarColorCode = null;
                primaryBackgroundColor = null;
                toolbarMenuCallback = null;
            }
            // 0xc0 means view model or full rebind; strings, style and primary color are read only
            // then.
            long viewModelDirty = dirtyFlags & 0xc0L;
            if (viewModelDirty != 0) {
                Styles.Style style;
                if (viewModel != null) {
                    strings = viewModel.getStrings();
                    style = viewModel.getStyle();
                    primaryColor = viewModel.getPrimaryColor();
                } else {
                    strings = null;
                    style = null;
                    primaryColor = null;
                }
                if (strings != null) {
                    accessBackButton = strings.getAccess_back_button();
                } else {
                    accessBackButton = null;
                }
                if (style != null) {
                    menuTextColor = style.getMenuTextColor();
                } else {
                    menuTextColor = null;
                }
            } else {
                strings = null;
                menuTextColor = null;
                primaryColor = null;
                accessBackButton = null;
            }
            // 0xf6 is every bit except the title and the included binding, which covers everything
            // the play bar reads.
            if ((dirtyFlags & 0xf6L) != 0) {
                if (viewModel != null) {
                    playBarVm = viewModel.getPlayBarVm();
                } else {
                    playBarVm = null;
                }
                // The callback is read only when the view model changed; otherwise it stays null,
                // and that null is never applied, because bindPlayBarListener also runs only under
                // 0xc0.
                playBarCallback = viewModelDirty != 0 && playBarVm != null ? playBarVm.getPlayBarCallback() : null;
                // 0xf2 covers the three art image values plus view model and full rebind. For
                // example, a new art image URL gives 0x2: all three values are read again, the
                // 0xc4 and 0xc0 blocks are skipped, and only applyBackground runs.
                if ((dirtyFlags & 0xf2L) != 0) {
                    TAPlayBarVM tapPlayBarVm;
                    ColorName playBarBgColor;
                    if (playBarVm != null) {
                        tapPlayBarVm = playBarVm.getTapPlayBarVm();
                        playBarBgColor = playBarVm.getPlayBarBgColor();
                    } else {
                        tapPlayBarVm = null;
                        playBarBgColor = null;
                    }
                    if (tapPlayBarVm != null) {
                        playerVm = tapPlayBarVm.getViewModel();
                    } else {
                        playerVm = null;
                    }
                    if (playBarBgColor != null) {
                        playBarBgColorName = playBarBgColor.getColor();
                    } else {
                        playBarBgColorName = null;
                    }
                    androidx.lifecycle.LiveData artImageUrlData;
                    androidx.lifecycle.LiveData artImageErrorUrlData;
                    androidx.lifecycle.LiveData artImageErrorResData;
                    if (playerVm != null) {
                        artImageUrlData = playerVm.getArtImageUrl();
                        artImageErrorUrlData = playerVm.getArtImageErrorUrl();
                        artImageErrorResData = playerVm.getArtImageErrorRes();
                    } else {
                        artImageUrlData = null;
                        artImageErrorUrlData = null;
                        artImageErrorResData = null;
                    }
                    // Observes the three LiveData as fields 1, 4 and 5; their changes come back as
                    // bits 0x2, 0x10 and 0x20, all inside mask 0xf2.
                    updateLiveDataRegistration(1, artImageUrlData);
                    updateLiveDataRegistration(4, artImageErrorUrlData);
                    updateLiveDataRegistration(5, artImageErrorResData);
                    artImageUrl = artImageUrlData != null ? (String) artImageUrlData.getValue() : null;
                    artImageErrorUrl = artImageErrorUrlData != null ? (String) artImageErrorUrlData.getValue() : null;
                    artImageErrorRes = artImageErrorResData != null ? (Integer) artImageErrorResData.getValue() : null;
                } else {
                    artImageUrl = null;
                    artImageErrorUrl = null;
                    artImageErrorRes = null;
                    playerVm = null;
                    playBarBgColorName = null;
                }
                // 0xc4 means play bar state, view model or full rebind.
                if ((dirtyFlags & 0xc4L) != 0) {
                    androidx.lifecycle.LiveData playBarStateLiveData;
                    if (playBarVm != null) {
                        playBarStateLiveData = playBarVm.getPlayBarStateLiveData();
                    } else {
                        playBarStateLiveData = null;
                    }
                    // Field 2 keeps the bar tracking the state LiveData, including values written
                    // by vmChangeCallback.
                    updateLiveDataRegistration(2, playBarStateLiveData);
                    if (playBarStateLiveData != null) {
                        playBarState = (PlayBarState) playBarStateLiveData.getValue();
                    } else {
                        playBarState = null;
                    }
                } else {
                    playBarState = null;
                }
            } else {
                playBarVm = null;
                playBarCallback = null;
                playerVm = null;
                playBarState = null;
                artImageErrorRes = null;
                playBarBgColorName = null;
                artImageUrl = null;
                artImageErrorUrl = null;
            }
        } else {
            playBarVm = null;
            toolbarVm = null;
            primaryColor = null;
            strings = null;
            primaryBackgroundColor = null;
            playBarCallback = null;
            playerVm = null;
            playBarState = null;
            accessBackButton = null;
            title = null;
            artImageUrl = null;
            artImageErrorUrl = null;
            artImageErrorRes = null;
            toolbarMenuCallback = null;
            toolbarColorCode = null;
            menuTextColor = null;
            playBarBgColorName = null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // On a full rebind this runs before the inverse listener is attached just below.
            ExpandablePlayBarBindings.bindState(this.playBar, playBarState);
        }
        // Only a full rebind attaches the inverse listener and the two click listeners, since they
        // do not depend on the view model.
        if ((dirtyFlags & 0x80L) != 0) {
            ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, vmChangeCallback);
            this.playBarExpanded.setOnClickListener(expandClickListener);
            this.playBarCollapsed.setOnClickListener(collapseClickListener);
        }
        // Applies everything that hangs only on the view-model graph: play bar listener, expanded
        // and collapsed views, toolbar background, back-button description, title and navigation
        // colors, and the included layout's view model.
        if ((dirtyFlags & 0xc0L) != 0) {
            ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, playBarCallback);
            PlaybarExpandedBindingsKt.bindExpanded(this.playBarExpanded, playBarVm, strings, toolbarVm);
            PlaybarCollapsedBindingsKt.bindPlaybar(this.playBarCollapsed, playerVm, strings, primaryColor);
            ViewExtensionsKt.setBackgroundHex(this.toolbar, primaryBackgroundColor);
            this.toolbar.setNavigationContentDescription(accessBackButton);
            ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
            ToolbarBinder.bindNavigationColor(this.toolbar, null, toolbarColorCode, Boolean.TRUE, toolbarMenuCallback);
            this.mContentLayout.setViewModel(toolbarVm);
        }
        if ((dirtyFlags & 0xf2L) != 0) {
            // The art URL, error URL, error resource and play bar color name are all passed
            // together, so a change to any one reapplies the whole background.
            ExpandablePlayBarExtKt.applyBackground(this.playBar, artImageUrl, artImageErrorUrl, artImageErrorRes, playBarBgColorName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.toolbar.setTitle(title);
        }
        // Runs the included common-actions binding's pending work in this same pass, after
        // setViewModel above may have given it a new toolbar view model.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mContentLayout);
    }
}
