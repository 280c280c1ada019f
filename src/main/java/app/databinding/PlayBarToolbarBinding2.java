/*
 * Binds a screen with an expandable play bar and a toolbar, which includes a common-actions
 * layout, to a YouTubeActivityVM. Play bar title, subtitle, art error image and state, and the
 * toolbar title, come from LiveData objects that executeBindings registers with
 * updateLiveDataRegistration. Their changes come back through onFieldChange as bits in dirtyFlags.
 * executeBindings takes and clears those bits, recomputes only the value groups they touch, and
 * feeds the play bar, the expanded and collapsed bars, the toolbar and the included binding, which
 * it runs last. State flows both ways: the view model's state LiveData drives the bar, and
 * stateCallback writes the bar's state back. Taps on the expanded or collapsed bar reach onClick,
 * which collapses or expands the play bar.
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

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.core.viewmodel.view.playbar.TAPlayBarVM;
import com.renvolia.templateapp.view.view.PlaybarCollapsed;
import com.renvolia.templateapp.view.view.PlaybarExpanded;
import com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;

import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.text.ViewExtensionsKt;
import playback.PlayerViewModel;
import app.theme.ColorCode;
import app.theme.ColorName;
import app.ui.listeners.ClickListeners;
import toolbar.ui.YouTubeToolbarFragment;
import aim.ui.ext.AreaStyleHelper;
import aim.ui.ext.ExpandablePlayBarBindings;
import aim.ui.ext.PlayBarState;
import aim.ui.ext.ToolbarBinder;
import aim.ui.ext.PlayBarListener;

public class PlayBarToolbarBinding2
  extends YouTubeActivityBinding
  implements ClickListeners.OnClickHandler
{
  /**
   * Nine view slots; the view in slot 1 includes toolbar_common_actions, whose binding is stored
   * in slot 5.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds;
  // Two-way binding: pushes the play bar's state back into the view model.
  private InverseBindingListener stateCallback = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Walks from the view model to its state LiveData and stops silently if any link is null.
      // The LiveData is registered as field 1, so once it is observed, this write comes back as
      // bit 0x2.
      PlayBarState localPlayerState = PlayBarToolbarBinding2.this.playBar.getState();
      YouTubeActivityVM localViewModel = PlayBarToolbarBinding2.this.mViewModel;
      if (localViewModel != null)
      {
        PhoneAndTabletPlayBarVM localPhoneAndTabletPlayBarVM = localViewModel.getPlayBarVm();
        if (localPhoneAndTabletPlayBarVM != null)
        {
          MutableLiveData<PlayBarState> localMutableLiveData = localPhoneAndTabletPlayBarVM.getPlayBarStateLiveData();
          if (localMutableLiveData != null) {
            localMutableLiveData.setValue(localPlayerState);
          }
        }
      }
    }
  };
  /**
   * Bits: 0x1 field 0 (play bar title), 0x2 field 1 (state), 0x4 field 2 (included binding), 0x8
   * field 3 (toolbar title), 0x10 field 4 (subtitle), 0x20 field 5 (art error image), 0x40 view
   * model, 0x80 full refresh.
   */
  private long dirtyFlags = -1L;
  private final FrameLayout toolbarContainer2;
  private final AIMExpandablePlayBar playBar;
  private final PlaybarExpanded expandedBar;
  private final PlaybarCollapsed collapsedBar;
  private final View.OnClickListener collapsedClickListener;
  private final View.OnClickListener expandedClickListener;
  
  static
  {
    // Slot 1's view includes toolbar_common_actions as slot 5; appBarLayout, contentFrame and
    // secondaryFrame are located by id into slots 6, 7 and 8.
    sIncludes.setIncludes(1, new String[] { "toolbar_common_actions" }, new int[] { 5 }, new int[] { app.generated.R.layout.toolbar_common_actions });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.generated.R.id.appBarLayout, 6);
    sViewsWithIds.put(app.generated.R.id.contentFrame, 7);
    sViewsWithIds.put(app.generated.R.id.secondaryFrame, 8);
  }
  
  public PlayBarToolbarBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private PlayBarToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 6 passed up is the count of observable local fields, ids 0 to 5, that onFieldChange
    // dispatches on.
    super(bindingComponent, root, 6, (AppBarLayout)bindings[6], (FrameLayout)bindings[8], (FrameLayout)bindings[7], (AIMToolbar)bindings[1], (ToolbarCommonActionsBinding)bindings[5]);
    this.toolbarContainer2 = ((FrameLayout)bindings[0]);
    this.toolbarContainer2.setTag(null);
    this.playBar = ((AIMExpandablePlayBar)bindings[2]);
    this.playBar.setTag(null);
    this.expandedBar = ((PlaybarExpanded)bindings[3]);
    this.expandedBar.setTag(null);
    this.collapsedBar = ((PlaybarCollapsed)bindings[4]);
    this.collapsedBar.setTag(null);
    this.toolbar.setTag(null);
    // Attaches the included toolbar binding as a child of this binding.
    setContainedBinding(this.toolbarContainer);
    setRootTag(root);
    // Source id 2 marks the collapsed bar and 1 the expanded bar; onClick switches on these ids.
    this.collapsedClickListener = new ClickListeners(this, 2);
    this.expandedClickListener = new ClickListeners(this, 1);
    // Comes after the listeners are created, because only the full-refresh pass (0x80) installs
    // them.
    invalidateAll();
  }
  
  /**
   * Each onChange helper sets its bit only for a whole-object change (BR._all) and returns true to
   * report the binding dirty. The bit follows the field id, not the method name: field 2, the
   * included binding, sets 0x4.
   */
  private boolean onChangeCollapsedVm(ToolbarCommonActionsBinding binding, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Handles field 0, which executeBindings registers to the play bar title LiveData, and sets 0x1.
   */
  private boolean onChangeDuration(MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Handles field 5, registered to the art error image LiveData, and sets 0x20.
   */
  private boolean onChangeProgress(MutableLiveData<Integer> liveData, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Handles field 1, the play bar state LiveData, and sets 0x2.
   */
  private boolean onChangeState(MutableLiveData<PlayBarState> liveData, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Handles field 3, registered to the toolbar title LiveData, and sets 0x8.
   */
  private boolean onChangeSubtitle(MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x8;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Handles field 4, registered to the play bar subtitle LiveData, and sets 0x10.
   */
  private boolean onChangeTitle(MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Also reports pending work in the included toolbar binding; this check runs outside this
    // object's lock.
    if (this.toolbarContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x80 selects every value group in executeBindings and is the only bit that installs the
      // click listeners and the state callback; the included binding is invalidated as well.
      this.dirtyFlags = 128L;
    }
    this.toolbarContainer.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0:
      return onChangeDuration((MutableLiveData)object, fieldId);
    case 1:
      return onChangeState((MutableLiveData)object, fieldId);
    case 2:
      return onChangeCollapsedVm((ToolbarCommonActionsBinding)object, fieldId);
    case 3:
      return onChangeSubtitle((MutableLiveData)object, fieldId);
    case 4:
      return onChangeTitle((MutableLiveData)object, fieldId);
    case 5:
      return onChangeProgress((MutableLiveData)object, fieldId);
    default:
      // Unknown field ids are ignored and report no change.
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (BR.viewModel == variableId)
    {
      setViewModel((YouTubeActivityVM)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its LiveData bindings follow the same
    // lifecycle.
    this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final void onClick(int sourceId, View view)
  {
    // Id 1 (expanded bar) collapses the play bar and id 2 (collapsed bar) expands it; other ids do
    // nothing. Either call is skipped when the view model or its play bar model is null.
    if (sourceId != 1)
    {
      if (sourceId == 2)
      {
        YouTubeActivityVM localYouTubeActivityVM = this.mViewModel;
        if (localYouTubeActivityVM != null)
        {
          PhoneAndTabletPlayBarVM localPhoneAndTabletPlayBarVM = localYouTubeActivityVM.getPlayBarVm();
          if (localPhoneAndTabletPlayBarVM != null) {
            localPhoneAndTabletPlayBarVM.expand();
          }
        }
      }
    }
    else
    {
      YouTubeActivityVM localYouTubeActivityVM = this.mViewModel;
      if (localYouTubeActivityVM != null)
      {
        PhoneAndTabletPlayBarVM localPhoneAndTabletPlayBarVM = localYouTubeActivityVM.getPlayBarVm();
        if (localPhoneAndTabletPlayBarVM != null) {
          localPhoneAndTabletPlayBarVM.collapsePlayBar();
        }
      }
    }
  }
  
  @Override
  public void setViewModel(YouTubeActivityVM viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      // 0x40 appears in every mask that executeBindings tests, so a new view model recomputes and
      // reapplies every value.
      this.dirtyFlags |= 0x40;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // Copying and clearing under the lock keeps any change that arrives during the view updates
      // for the next pass.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    YouTubeActivityVM localViewModel = this.mViewModel;
    ToolbarViewVM toolbarVm;
    PhoneAndTabletPlayBarVM playBarVm;
    PlayBarListener callToAction;
    PlayBarState playerState;
    String primaryBackgroundColor;
    String playBarBgColor;
    String menuTextColor;
    Integer artImageErrorRes;
    ColorCode primaryColor;
    String toolbarPrimaryColor;
    String title;
    Languages.Language.Strings strings;
    String subTitle;
    PlayerViewModel playBarViewModel;
    String toolbarTitle;
    String backButtonDescription;
    AreaStyleHelper titleStyle;
    // 0xFB is every bit except 0x4; a change inside the included binding is handled only by the
    // executeBindingsOn call at the end.
    if ((0xFBL & flags) != 0L)
    {
      // Toolbar group (0xC8): view model, full refresh or toolbar title (0x8). If only 0x8 is set,
      // the title is fetched again, but titleStyle and the toolbar color stay null because they
      // are applied only under 0xC0.
      if ((flags & 0xC8L) != 0L)
      {
        YouTubeToolbarFragment youTubeVm;
        if (localViewModel != null) {
          youTubeVm = localViewModel.getYouTubeVm();
        } else {
          youTubeVm = null;
        }
        if (youTubeVm != null) {
          toolbarVm = youTubeVm.getToolbarViewModel();
        } else {
          toolbarVm = null;
        }
        if ((flags & 0xC0L) != 0L)
        {
          ColorCode toolbarColor;
          if (toolbarVm != null)
          {
            titleStyle = toolbarVm.getLifecycleCallbacks();
            toolbarColor = toolbarVm.getPrimaryColor();
          }
          else
          {
            titleStyle = null;
            toolbarColor = null;
          }
          if (toolbarColor != null) {
            toolbarPrimaryColor = toolbarColor.getColor();
          } else {
            toolbarPrimaryColor = null;
          }
        }
        else
        {
          titleStyle = null;
          toolbarPrimaryColor = null;
        }
        LiveData titleData;
        if (toolbarVm != null) {
          titleData = toolbarVm.getTitleData();
        } else {
          titleData = null;
        }
        // Re-registering field 3 on each pass moves observation to the current title LiveData, or
        // drops it when that is null.
        updateLiveDataRegistration(3, titleData);
        toolbarTitle = titleData != null ? (String)titleData.getValue() : null;
      }
      else
      {
        toolbarVm = null;
        toolbarTitle = null;
        titleStyle = null;
        toolbarPrimaryColor = null;
      }
      // Strings, style colors and primary color change only with a new view model or a full
      // refresh (0xC0).
      long styleFlags = flags & 0xC0L;
      if (styleFlags != 0L)
      {
        Styles.Style style;
        if (localViewModel != null)
        {
          strings = localViewModel.getStrings();
          style = localViewModel.getStyle();
          primaryColor = localViewModel.getPrimaryColor();
        }
        else
        {
          strings = null;
          style = null;
          primaryColor = null;
        }
        backButtonDescription = strings != null ? strings.getAccess_back_button() : null;
        if (style != null)
        {
          primaryBackgroundColor = style.getPrimaryBackgroundColor();
          menuTextColor = style.getMenuTextColor();
        }
        else
        {
          menuTextColor = null;
          primaryBackgroundColor = null;
        }
      }
      else
      {
        strings = null;
        menuTextColor = null;
        primaryColor = null;
        backButtonDescription = null;
        primaryBackgroundColor = null;
      }
      // 0xF3 covers every play bar input except the included binding (0x4) and the toolbar title
      // (0x8).
      if ((flags & 0xF3L) != 0L)
      {
        if (localViewModel != null) {
          playBarVm = localViewModel.getPlayBarVm();
        } else {
          playBarVm = null;
        }
        // The listener is fetched only under 0xC0, the only condition under which it is bound
        // below.
        callToAction = styleFlags != 0L && playBarVm != null ? playBarVm.getPlayBarCallback() : null;
        // Content group (0xF1): title, subtitle, art error image, view model or full refresh. A
        // new subtitle sets 0x10, so 0xF1 matches but 0xC0 and 0xC2 do not, and only
        // applyBackground reruns, with all three LiveData values read again.
        if ((flags & 0xF1L) != 0L)
        {
          TAPlayBarVM tapPlayBarVm;
          ColorName bgColor;
          if (playBarVm != null)
          {
            tapPlayBarVm = playBarVm.getTapPlayBarVm();
            bgColor = playBarVm.getPlayBarBgColor();
          }
          else
          {
            tapPlayBarVm = null;
            bgColor = null;
          }
          if (tapPlayBarVm != null) {
            playBarViewModel = tapPlayBarVm.getViewModel();
          } else {
            playBarViewModel = null;
          }
          if (bgColor != null) {
            playBarBgColor = bgColor.getColor();
          } else {
            playBarBgColor = null;
          }
          LiveData titleLiveData;
          LiveData subTitleLiveData;
          LiveData artImageErrorResLiveData;
          if (playBarViewModel != null)
          {
            titleLiveData = playBarViewModel.getTitle();
            subTitleLiveData = playBarViewModel.getSubTitle();
            artImageErrorResLiveData = playBarViewModel.getArtImageErrorRes();
          }
          else
          {
            titleLiveData = null;
            subTitleLiveData = null;
            artImageErrorResLiveData = null;
          }
          // Fields 0, 4 and 5 are re-registered on each pass, so observation follows the LiveData
          // of whichever play bar model is current.
          updateLiveDataRegistration(0, titleLiveData);
          updateLiveDataRegistration(4, subTitleLiveData);
          updateLiveDataRegistration(5, artImageErrorResLiveData);
          title = titleLiveData != null ? (String)titleLiveData.getValue() : null;
          subTitle = subTitleLiveData != null ? (String)subTitleLiveData.getValue() : null;
          artImageErrorRes = artImageErrorResLiveData != null ? (Integer)artImageErrorResLiveData.getValue() : null;
        }
        else
        {
          title = null;
          subTitle = null;
          artImageErrorRes = null;
          playBarViewModel = null;
          playBarBgColor = null;
        }
        // State group (0xC2): a state change (0x2) refreshes the bar state without touching the
        // toolbar or the content.
        if ((flags & 0xC2L) != 0L)
        {
          LiveData stateLiveData;
          if (playBarVm != null) {
            stateLiveData = playBarVm.getPlayBarStateLiveData();
          } else {
            stateLiveData = null;
          }
          updateLiveDataRegistration(1, stateLiveData);
          if (stateLiveData != null) {
            playerState = (PlayBarState)stateLiveData.getValue();
          } else {
            playerState = null;
          }
        }
        else
        {
          playerState = null;
        }
      }
      else
      {
        playBarVm = null;
        playBarViewModel = null;
        callToAction = null;
        playerState = null;
        subTitle = null;
        playBarBgColor = null;
        title = null;
        artImageErrorRes = null;
      }
    }
    else
    {
      playBarVm = null;
      toolbarVm = null;
      strings = null;
      playBarViewModel = null;
      backButtonDescription = null;
      callToAction = null;
      primaryColor = null;
      playerState = null;
      primaryBackgroundColor = null;
      toolbarTitle = null;
      title = null;
      subTitle = null;
      artImageErrorRes = null;
      toolbarPrimaryColor = null;
      titleStyle = null;
      menuTextColor = null;
      playBarBgColor = null;
    }
    if ((0xC2L & flags) != 0L) {
      ExpandablePlayBarBindings.bindState(this.playBar, playerState);
    }
    // The click listeners and the two-way state callback are installed only on a full refresh; a
    // new view model keeps them, since they read mViewModel when they fire.
    if ((0x80L & flags) != 0L)
    {
      ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, this.stateCallback);
      this.expandedBar.setOnClickListener(this.expandedClickListener);
      this.collapsedBar.setOnClickListener(this.collapsedClickListener);
    }
    if ((0xC0L & flags) != 0L)
    {
      ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, callToAction);
      PlaybarExpandedBindingsKt.bindExpanded(this.expandedBar, playBarVm, strings, toolbarVm);
      PlaybarCollapsedBindingsKt.bindPlaybar(this.collapsedBar, playBarViewModel, strings, primaryColor);
      ViewExtensionsKt.setBackgroundHex(this.toolbar, primaryBackgroundColor);
      this.toolbar.setNavigationContentDescription(backButtonDescription);
      ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
      ToolbarBinder.bindNavigationColor(this.toolbar, null, toolbarPrimaryColor, Boolean.TRUE, titleStyle);
      // The included binding receives the same toolbar view model, only under 0xC0.
      this.toolbarContainer.setViewModel(toolbarVm);
    }
    if ((0xF1L & flags) != 0L) {
      ExpandablePlayBarExtKt.applyBackground(this.playBar, title, subTitle, artImageErrorRes, playBarBgColor);
    }
    if ((flags & 0xC8L) != 0L) {
      this.toolbar.setTitle(toolbarTitle);
    }
    // Runs on every pass, so pending work in the included binding, including a 0x4-only change, is
    // applied here.
    ViewDataBinding.executeBindingsOn(this.toolbarContainer);
  }
}
