/*
 * Binds the news activity layout to a NewsActivityVM: a toolbar with an included side menu
 * binding, plus an expandable play bar with expanded and collapsed views. Six local fields are
 * tracked, each setting its own dirty bit through onFieldChange: five LiveData values reached
 * through the play bar and feed view models, and the included toolbar binding. executeBindings
 * takes a snapshot of the bits, recomputes only the values whose mask matches, updates each view
 * group under the same mask, and finally flushes the side menu binding. State also flows back:
 * playBarStateListener writes the bar's state into the view model, and taps on the bar views
 * collapse or expand it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM;
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM;
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM;

import app.binding.adapters.PlaybarCollapsedBindingsKt;
import app.binding.adapters.PlaybarExpandedBindingsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.generated.ExpandablePlayBarExtKt;
import app.generated.R;
import app.theme.ColorCode;
import app.theme.ColorName;
import app.ui.listeners.ClickListener;
import aim.ui.ext.AreaStyleHelper;
import aim.ui.ext.ExpandablePlayBarBindings;
import aim.ui.ext.PlayBarListener;
import aim.ui.ext.PlayBarState;
import aim.ui.ext.ToolbarBinder;
import playback.PlayerViewModel;
import schedule.ScheduleViewModel;

public class NewsActivityBinding2
  extends NewsActivityBinding
  implements ClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final FrameLayout container;
  @NonNull
  private final AIMExpandablePlayBar playBar;
  @NonNull
  private final PlaybarExpanded playbarExpanded;
  @NonNull
  private final PlaybarCollapsed playbarCollapsed;
  @NonNull
  private final View.OnClickListener expandClickListener;
  @NonNull
  private final View.OnClickListener collapseClickListener;
  // Writes the play bar's state back into the view model when the user changes it
  private InverseBindingListener playBarStateListener = new InverseBindingListener()
  {
    // A null vm, play bar vm or LiveData drops the update; otherwise the write reaches local field
    // 1, which sets bit 0x2 so bindState pushes the value to the bar again.
    @Override
    public void onChange()
    {
      PlayBarState state = NewsActivityBinding2.this.playBar.getState();
      NewsActivityVM currentVm = NewsActivityBinding2.this.vm;
      if (currentVm != null)
      {
        PhoneAndTabletPlayBarVM playBarVm = currentVm.getPlayBarViewModel();
        if (playBarVm != null)
        {
          MutableLiveData<PlayBarState> stateData = playBarVm.getPlayBarStateLiveData();
          if (stateData != null) {
            stateData.setValue(state);
          }
        }
      }
    }
  };
  // Bits: 0x1 heading, 0x2 play state, 0x4 side menu, 0x8 title, 0x10 label, 0x20 tint color, 0x40 vm, 0x80 full rebind
  private long mDirtyFlags = -1L;
  
  static
  {
    // The view in slot 1 (the toolbar) includes toolbar_common_actions, whose binding lands in
    // slot 5; the views with ids take slots 6 to 8, for 9 slots in all.
    sIncludes.setIncludes(1, new String[] { "toolbar_common_actions" }, new int[] { 5 }, new int[] { R.layout.toolbar_common_actions });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 6);
    sViewsWithIds.put(R.id.content_frame, 7);
    sViewsWithIds.put(R.id.overlay_frame, 8);
  }
  
  public NewsActivityBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private NewsActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 6 is the number of local field ids (0 to 5) that onFieldChange dispatches.
    super(bindingComponent, root, 6, (AppBarLayout)bindings[6], (FrameLayout)bindings[8], (FrameLayout)bindings[7], (AIMToolbar)bindings[1], (ToolbarCommonActionsBinding)bindings[5]);
    this.container = ((FrameLayout)bindings[0]);
    this.container.setTag(null);
    this.playBar = ((AIMExpandablePlayBar)bindings[2]);
    this.playBar.setTag(null);
    this.playbarExpanded = ((PlaybarExpanded)bindings[3]);
    this.playbarExpanded.setTag(null);
    this.playbarCollapsed = ((PlaybarCollapsed)bindings[4]);
    this.playbarCollapsed.setTag(null);
    this.toolbar.setTag(null);
    // Marks the included side menu binding as contained in this one, so it is rebound with its
    // parent.
    setContainedBinding(this.sideMenu);
    setRootTag(root);
    // Ids 1 and 2 pick the cases in onItemClick: 1 for the expanded view and 2 for the collapsed
    // view.
    this.expandClickListener = new ClickListener(this, 1);
    this.collapseClickListener = new ClickListener(this, 2);
    invalidateAll();
  }
  
  /**
   * Local field 0 holds the getArtImageUrl LiveData, whose value is read into heading; bit 0x1
   * triggers only the play bar background.
   */
  private boolean onChangeHeading(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local field 4 holds the getArtImageErrorUrl LiveData, read into label; bit 0x10 also triggers
   * only the background.
   */
  private boolean onChangeLabel(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local field 1 holds the play bar state LiveData; bit 0x2 triggers bindState.
   */
  private boolean onChangePlayState(MutableLiveData<PlayBarState> data, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local field 5 holds the getArtImageErrorRes LiveData, read into tintColor, again for the
   * background.
   */
  private boolean onChangeTintColor(MutableLiveData<Integer> data, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local field 3 holds the toolbar title LiveData; bit 0x8 triggers setTitle.
   */
  private boolean onChangeTitle(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Bit 0x4 is outside mask 0xFB, so no values are recomputed; only the side menu flush at the end
   * of executeBindings runs.
   */
  private boolean onChangeToolbar(ToolbarCommonActionsBinding binding, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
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
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work still waiting in the included side menu also counts as pending.
    if (this.sideMenu.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x80 is a full rebind; invalidating the side menu as well makes both bindings redraw.
      this.mDirtyFlags = 128L;
    }
    this.sideMenu.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 5: 
      return onChangeTintColor((MutableLiveData)object, fieldId);
    case 4: 
      return onChangeLabel((MutableLiveData)object, fieldId);
    case 3: 
      return onChangeTitle((MutableLiveData)object, fieldId);
    case 2: 
      return onChangeToolbar((ToolbarCommonActionsBinding)object, fieldId);
    case 1: 
      return onChangePlayState((MutableLiveData)object, fieldId);
    case 0: 
      return onChangeHeading((MutableLiveData)object, fieldId);
    }
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the side menu's LiveData observers follow the same lifecycle.
    this.sideMenu.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    // Id 1 comes from the expanded view and collapses the bar; id 2 comes from the collapsed view
    // and expands it; a missing vm or play bar vm makes the tap do nothing.
    switch (sourceId)
    {
    default: 
      return;
    case 1: 
    {
      NewsActivityVM currentVm = this.vm;
      if (currentVm != null)
      {
        PhoneAndTabletPlayBarVM playBarVm = currentVm.getPlayBarViewModel();
        if (playBarVm != null) {
          playBarVm.collapsePlayBar();
        }
      }
      return;
    }
    case 2: 
    {
      NewsActivityVM currentVm = this.vm;
      if (currentVm != null)
      {
        PhoneAndTabletPlayBarVM playBarVm = currentVm.getPlayBarViewModel();
        if (playBarVm != null) {
          playBarVm.expand();
        }
      }
      return;
    }
    }
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (BR.vm == variableId) {
      setVm((NewsActivityVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable NewsActivityVM vm)
  {
    this.vm = vm;
    synchronized (this)
    {
      // Bit 0x40 is in every mask used by executeBindings, so a new vm recomputes everything.
      this.mDirtyFlags |= 0x40;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    NewsActivityVM currentVm = this.vm;
    PlayBarState playBarState;
    ToolbarViewVM toolbarVm;
    Languages.Language.Strings strings;
    String colorName;
    String toolbarTitle;
    PlayerViewModel playBarInfo;
    String toolbarPrimaryColor;
    PhoneAndTabletPlayBarVM playBarVm;
    AreaStyleHelper areaStyle;
    PlayBarListener playBarSettings;
    String menuTextColor;
    String heading;
    ColorCode primaryColor;
    String label;
    String backButtonDescription;
    Integer tintColor;
    String primaryBackgroundColor;
    // 0xFB covers every bit except the side menu bit 0x4.
    if ((0xFBL & dirtyFlags) != 0L) {
      // 0xC0 covers vm and full rebind; strings, style and colors are not LiveData, so they are
      // reread only then.
      long vmFlags = dirtyFlags & 0xC0L;
      if (vmFlags != 0L) {
        Styles.Style style;
        if (currentVm != null) {
          strings = currentVm.getStrings();
          style = currentVm.getStyle();
          primaryColor = currentVm.getPrimaryColor();
        } else {
          strings = null;
          style = null;
          primaryColor = null;
        }
        if (strings != null) {
          backButtonDescription = strings.getAccess_back_button();
        } else {
          backButtonDescription = null;
        }
        if (style != null) {
          primaryBackgroundColor = style.getPrimaryBackgroundColor();
          menuTextColor = style.getMenuTextColor();
        } else {
          menuTextColor = null;
          primaryBackgroundColor = null;
        }
      } else {
        strings = null;
        menuTextColor = null;
        primaryColor = null;
        backButtonDescription = null;
        primaryBackgroundColor = null;
      }
      // 0xF3 covers the bits whose values need the play bar view model: state, the three art
      // LiveData values, vm and full rebind.
      if ((dirtyFlags & 0xF3L) != 0L) {
        if (currentVm != null) {
          playBarVm = currentVm.getPlayBarViewModel();
        } else {
          playBarVm = null;
        }
        // The callback is reread only on vm or full rebinds, not on LiveData changes.
        if (vmFlags != 0L && playBarVm != null) {
          playBarSettings = playBarVm.getPlayBarCallback();
        } else {
          playBarSettings = null;
        }
        // 0xF1 covers heading, label, tint, vm and full rebind, all of which feed applyBackground.
        if ((dirtyFlags & 0xF1L) != 0L) {
          TAPlayBarVM basePlayBarVm;
          ColorName colorNameHolder;
          if (playBarVm != null) {
            basePlayBarVm = playBarVm.getTapPlayBarVm();
            colorNameHolder = playBarVm.getPlayBarBgColor();
          } else {
            basePlayBarVm = null;
            colorNameHolder = null;
          }
          if (basePlayBarVm != null) {
            playBarInfo = basePlayBarVm.getViewModel();
          } else {
            playBarInfo = null;
          }
          if (colorNameHolder != null) {
            colorName = colorNameHolder.getColor();
          } else {
            colorName = null;
          }
          LiveData headingData;
          LiveData labelData;
          LiveData tintColorData;
          if (playBarInfo != null) {
            headingData = playBarInfo.getArtImageUrl();
            labelData = playBarInfo.getArtImageErrorUrl();
            tintColorData = playBarInfo.getArtImageErrorRes();
          } else {
            headingData = null;
            labelData = null;
            tintColorData = null;
          }
          // Registering ids 0, 4 and 5 with the current LiveData, or with null, replaces any
          // earlier observation.
          updateLiveDataRegistration(0, headingData);
          updateLiveDataRegistration(4, labelData);
          updateLiveDataRegistration(5, tintColorData);
          if (headingData != null) {
            heading = (String) headingData.getValue();
          } else {
            heading = null;
          }
          if (labelData != null) {
            label = (String) labelData.getValue();
          } else {
            label = null;
          }
          if (tintColorData != null) {
            tintColor = (Integer) tintColorData.getValue();
          } else {
            tintColor = null;
          }
        } else {
          heading = null;
          label = null;
          tintColor = null;
          playBarInfo = null;
          colorName = null;
        }
        // 0xC2 covers state, vm and full rebind.
        if ((dirtyFlags & 0xC2L) != 0L) {
          LiveData playBarStateData;
          if (playBarVm != null) {
            playBarStateData = playBarVm.getPlayBarStateLiveData();
          } else {
            playBarStateData = null;
          }
          updateLiveDataRegistration(1, playBarStateData);
          if (playBarStateData != null) {
            playBarState = (PlayBarState) playBarStateData.getValue();
          } else {
            playBarState = null;
          }
        } else {
          playBarState = null;
        }
      } else {
        heading = null;
        label = null;
        tintColor = null;
        playBarState = null;
        playBarVm = null;
        playBarSettings = null;
        playBarInfo = null;
        colorName = null;
      }
      // Example: only the title LiveData changed, so dirty is 0x8; 0xFB & 0x8 is set, vmFlags is
      // 0, 0xF3 & 0x8 is 0 so the play bar part is skipped, and 0xC8 & 0x8 is set so only the
      // title is reread.
      if ((dirtyFlags & 0xC8L) != 0L) {
        ScheduleViewModel playerVm;
        if (currentVm != null) {
          playerVm = currentVm.getFeedViewModel();
        } else {
          playerVm = null;
        }
        if (playerVm != null) {
          toolbarVm = playerVm.getToolbarViewModel();
        } else {
          toolbarVm = null;
        }
        // The toolbar color and area style come from the toolbar vm but are only needed for vm or
        // full rebinds.
        if (vmFlags != 0L) {
          ColorCode toolbarColor;
          if (toolbarVm != null) {
            toolbarColor = toolbarVm.getPrimaryColor();
            areaStyle = toolbarVm.getLifecycleCallbacks();
          } else {
            toolbarColor = null;
            areaStyle = null;
          }
          toolbarPrimaryColor = toolbarColor != null ? toolbarColor.getColor() : null;
        } else {
          toolbarPrimaryColor = null;
          areaStyle = null;
        }
        LiveData titleData;
        if (toolbarVm != null) {
          titleData = toolbarVm.getTitleData();
        } else {
          titleData = null;
        }
        updateLiveDataRegistration(3, titleData);
        if (titleData != null) {
          toolbarTitle = (String) titleData.getValue();
        } else {
          toolbarTitle = null;
        }
      } else {
        toolbarVm = null;
        toolbarTitle = null;
        areaStyle = null;
        toolbarPrimaryColor = null;
      }
    } else {
      toolbarVm = null;
      playBarVm = null;
      primaryColor = null;
      backButtonDescription = null;
      playBarInfo = null;
      strings = null;
      primaryBackgroundColor = null;
      playBarState = null;
      playBarSettings = null;
      toolbarTitle = null;
      heading = null;
      label = null;
      tintColor = null;
      toolbarPrimaryColor = null;
      areaStyle = null;
      menuTextColor = null;
      colorName = null;
    }
    // Pushes the state LiveData value into the bar, possibly null.
    if ((0xC2L & dirtyFlags) != 0L) {
      ExpandablePlayBarBindings.bindState(this.playBar, playBarState);
    }
    // The lifecycle hook and both click listeners never change, so they are attached only on full
    // rebinds.
    if ((0x80L & dirtyFlags) != 0L) {
      ExpandablePlayBarBindings.bindPlayBarLifecycle(this.playBar, this.playBarStateListener);
      this.playbarExpanded.setOnClickListener(this.expandClickListener);
      this.playbarCollapsed.setOnClickListener(this.collapseClickListener);
    }
    // Everything not driven by LiveData, including handing the toolbar vm to the side menu, is
    // applied on vm or full rebinds.
    if ((0xC0L & dirtyFlags) != 0L) {
      ExpandablePlayBarBindings.bindPlayBarListener(this.playBar, playBarSettings);
      PlaybarExpandedBindingsKt.bindExpanded(this.playbarExpanded, playBarVm, strings, toolbarVm);
      PlaybarCollapsedBindingsKt.bindPlaybar(this.playbarCollapsed, playBarInfo, strings, primaryColor);
      ViewExtensionsKt.setBackgroundHex(this.toolbar, primaryBackgroundColor);
      this.toolbar.setNavigationContentDescription(backButtonDescription);
      ToolbarBinder.bindTitleColor(this.toolbar, menuTextColor);
      ToolbarBinder.bindNavigationColor(this.toolbar, null, toolbarPrimaryColor, Boolean.TRUE, areaStyle);
      this.sideMenu.setViewModel(toolbarVm);
    }
    if ((0xF1L & dirtyFlags) != 0L) {
      // Redrawn whenever any of the art LiveData values, the vm or a full rebind is dirty.
      ExpandablePlayBarExtKt.applyBackground(this.playBar, heading, label, tintColor, colorName);
    }
    if ((dirtyFlags & 0xC8L) != 0L) {
      this.toolbar.setTitle(toolbarTitle);
    }
    // Runs on every pass, so the included side menu applies its own pending bindings together with
    // this layout's.
    ViewDataBinding.executeBindingsOn(this.sideMenu);
  }
}
