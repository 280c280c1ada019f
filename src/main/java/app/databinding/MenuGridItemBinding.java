/*
 * Binds a menu grid cell (icon, title and tinted background) to a ContentVm, and forwards taps on
 * the frame to its onClick. Two LiveData booleans are observed: local field 0 is the current
 * item's show-secondary flag and local field 1 is the view model's selected flag. onFieldChange
 * turns their changes into dirty bits 0x1 and 0x2. executeBindings takes a snapshot of the bits
 * and then adds bits from 0x10 upward on its local copy. These record which branch each value
 * needs (primary or secondary icon, styled or plain icon, selected or normal background), so only
 * those getters are called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.drawer.stationitem.StationSwitcherItem;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import app.content.ContentVm;

public class MenuGridItemBinding
  extends ImageTextItemBinding
  implements ClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout constraintRoot;
  @NonNull
  private final View.OnClickListener clickListener;
  // Bits: 0x1 show-secondary data, 0x2 selected data, 0x4 vm, 0x8 full rebind
  private long mDirtyFlags = -1L;
  
  public MenuGridItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private MenuGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 2 is the number of LiveData local fields (ids 0 and 1). The slots are 0 for the root, 1
    // for the frame, 2 for the image and 3 for the text.
    super(bindingComponent, root, 2, (AIMImageView)bindings[2], (FrameLayout)bindings[1], (AimTextView)bindings[3]);
    this.imageView.setTag(null);
    this.frameLayout.setTag(null);
    this.constraintRoot = ((ConstraintLayout)bindings[0]);
    this.constraintRoot.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  
  private boolean onChangePrimaryFlag(MutableLiveData<Boolean> data, int fieldId)
  {
    // Local field 0 holds the item's show-secondary LiveData, so a whole-value change (BR._all)
    // marks 0x1 and redoes the icon choice.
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
  
  private boolean onChangeSecondaryFlag(MutableLiveData<Boolean> data, int fieldId)
  {
    // Local field 1 holds the selected LiveData; bit 0x2 falls only in the background mask 0xE, so
    // only the background is redone.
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
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x8 lies inside every mask used in executeBindings, so it rebinds all views.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // The ids match the updateLiveDataRegistration calls: 0 is show-secondary and 1 is selected;
    // any other id reports no change.
    switch (localFieldId)
    {
    default: 
      return false;
    case 1: 
      return onChangeSecondaryFlag((MutableLiveData)object, fieldId);
    case 0: 
      return onChangePrimaryFlag((MutableLiveData)object, fieldId);
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    boolean hasVm = false;
    ContentVm currentVm = this.vm;
    if (currentVm != null) {
      hasVm = true;
    }
    // A tap with no vm set is ignored.
    if (hasVm) {
      currentVm.onClick();
    }
  }
  
  @Override
  public void setVm(@Nullable ContentVm vm)
  {
    this.vm = vm;
    synchronized (this)
    {
      // Bit 0x4 is also in every mask, so a new vm rebinds all views and re-registers both
      // LiveData sources.
      this.mDirtyFlags |= 0x4;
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
    ContentVm currentVm = this.vm;
    boolean selected = false;
    Integer defaultIconTint = null;
    StationSwitcherItem item;
    boolean applyIconStyle;
    boolean showSecondary;
    Styles.Style style;
    String title;
    String menuGridTextColor;
    Float menuGridFontSize;
    // 0xF covers all four input bits; with none set, every value keeps its default and no view is
    // touched.
    if ((0xFL & dirtyFlags) != 0L) {
      // 0xD covers show-secondary, vm and full rebind, so a change to selected alone skips the
      // item section.
      long itemFlags = dirtyFlags & 0xDL;
      if (itemFlags != 0L) {
        if (currentVm != null) {
          item = currentVm.getItem();
          applyIconStyle = currentVm.getApplyIconStyle();
        } else {
          applyIconStyle = false;
          item = null;
        }
        // 0x800 or 0x400 records a styled or plain icon tint; 0x800 later causes getIconTintColor
        // to be read.
        if (itemFlags != 0L) {
          if (applyIconStyle) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
        // 0x2000 or 0x1000 records the same choice for opacity, but only for vm or full rebinds,
        // because opacity is applied together with the title.
        if ((dirtyFlags & 0xCL) != 0L) {
          if (applyIconStyle) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        LiveData showSecondaryData;
        if (item != null) {
          showSecondaryData = item.getShowSecondary();
        } else {
          showSecondaryData = null;
        }
        // Registering field 0 with the item's LiveData, or with null, replaces the previous
        // observation, so a new item's flag is the one that is watched.
        updateLiveDataRegistration(0, showSecondaryData);
        // safeUnbox turns a null value or a missing LiveData into false, so the primary icon is
        // the fallback.
        showSecondary = ViewDataBinding.safeUnbox(showSecondaryData != null ? (Boolean) showSecondaryData.getValue() : null);
        // 0x80|0x200 mark the secondary resource and URL, and 0x40|0x100 the primary ones; for
        // example, showSecondary true adds 0x280, so only getSecondaryIconResId and
        // getSecondaryIconUrl run.
        if ((dirtyFlags & 0xDL) != 0L) {
          if (showSecondary) {
            dirtyFlags = dirtyFlags | 0x80L | 0x200L;
          } else {
            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
          }
        }
        // The title is read only on vm or full rebinds; a show-secondary change alone leaves it
        // null and unused.
        title = (dirtyFlags & 0xCL) != 0L && item != null ? item.getTitle() : null;
      } else {
        showSecondary = false;
        applyIconStyle = false;
        item = null;
        title = null;
      }
      if ((dirtyFlags & 0xCL) != 0L) {
        if (currentVm != null) {
          style = currentVm.getStyle();
        } else {
          style = null;
        }
        if (style != null) {
          menuGridTextColor = style.getMenuGridTextColor();
          menuGridFontSize = style.getMenuGridFontSize();
        } else {
          menuGridTextColor = null;
          menuGridFontSize = null;
        }
      } else {
        style = null;
        menuGridTextColor = null;
        menuGridFontSize = null;
      }
      // 0xE covers selected, vm and full rebind.
      long selectedFlags = dirtyFlags & 0xEL;
      if (selectedFlags != 0L) {
        LiveData selectedData;
        if (currentVm != null) {
          selectedData = currentVm.getSelected();
        } else {
          selectedData = null;
        }
        updateLiveDataRegistration(1, selectedData);
        selected = ViewDataBinding.safeUnbox(selectedData != null ? (Boolean) selectedData.getValue() : null);
        if (selectedFlags != 0L) {
          // 0x20 marks the selected background and 0x10 the normal one.
          if (selected) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }
      }
    } else {
      showSecondary = false;
      applyIconStyle = false;
      title = null;
      menuGridTextColor = null;
      item = null;
      style = null;
      menuGridFontSize = null;
    }
    // Each getter runs only when its branch bit was set above; otherwise the value stays null and
    // is not chosen.
    String secondaryIconUrl = (dirtyFlags & 0x200L) != 0L && item != null ? item.getSecondaryIconUrl() : null;
    Float menuIconOpacity = (dirtyFlags & 0x2000L) != 0L && style != null ? style.getMenuIconOpacity() : null;
    Integer backgroundColor = (dirtyFlags & 0x10L) != 0L && currentVm != null ? currentVm.getBackgroundColor() : null;
    Integer selectedBackgroundColor = (dirtyFlags & 0x20L) != 0L && currentVm != null ? currentVm.getSelectedBackgroundColor() : null;
    Integer secondaryIconResId = (0x80L & dirtyFlags) != 0L && item != null ? item.getSecondaryIconResId() : null;
    String iconUrl = (0x100L & dirtyFlags) != 0L && item != null ? item.getIconUrl() : null;
    Integer iconResId = (0x40L & dirtyFlags) != 0L && item != null ? item.getIconResId() : null;
    Integer iconTintColor = (dirtyFlags & 0x800L) != 0L && currentVm != null ? currentVm.getIconTintColor() : null;
    long backgroundFlags = dirtyFlags & 0xEL;
    // For example, selected true picks getSelectedBackgroundColor and false picks
    // getBackgroundColor; with no bit in 0xE the result is null and the background is left alone.
    Integer background = backgroundFlags != 0L ? selected ? selectedBackgroundColor : backgroundColor : null;
    long imageFlags = dirtyFlags & 0xDL;
    Integer iconRes;
    Integer iconTint;
    String imageUrl;
    if (imageFlags != 0L) {
      iconRes = !showSecondary ? iconResId : secondaryIconResId;
      // defaultIconTint is never assigned, so an unstyled icon gets a null tint.
      iconTint = applyIconStyle ? iconTintColor : defaultIconTint;
      imageUrl = !showSecondary ? iconUrl : secondaryIconUrl;
    } else {
      imageUrl = null;
      iconRes = null;
      iconTint = null;
    }
    long titleFlags = dirtyFlags & 0xCL;
    // With applyIconStyle set and a non-null getMenuIconOpacity, that opacity is used.
    // Otherwise the alpha is 1.0.
    float iconAlpha = titleFlags != 0L ? ViewDataBinding.safeUnbox(Float.valueOf(applyIconStyle && menuIconOpacity != null ? menuIconOpacity.floatValue() : 1.0F)) : 0.0F;
    if (titleFlags != 0L)
    {
      // Alpha is set only when the build SDK is at least 11, and the content description only when
      // it is at least 4.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.imageView.setAlpha(iconAlpha);
      }
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.constraintRoot.setContentDescription(title);
      }
      TextBindingAdapter.setText(this.textView, title);
      ViewExtensionsKt.setTextColorHex(this.textView, menuGridTextColor);
      FontSizeBindingAdapter.setFontSize(this.textView, menuGridFontSize);
    }
    if (imageFlags != 0L) {
      // The image gets the chosen URL, resource id and tint; every other option is null.
      ImageExtensionsKt.loadImage(this.imageView, imageUrl, null, iconRes, null, null, null, iconTint, null, null, null);
    }
    // The listener never changes, so it is attached only on full rebinds.
    if ((dirtyFlags & 0x8L) != 0L) {
      this.frameLayout.setOnClickListener(this.clickListener);
    }
    // Runs for selected, vm or full-rebind bits and may pass a null color.
    if (backgroundFlags != 0L) {
      ViewExtensionsKt.tintBackground(this.frameLayout, background);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ContentVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
