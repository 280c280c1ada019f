/*
 * Binds an item view that shows another app's image and title to an OtherAppVM, and forwards taps
 * on the item container to the view model's openApp. setVm and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and rereads the view model's style and app only when a bit is set. The square aspect ratio
 * and the click listener are attached only on a full rebind, which the constructor triggers
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.binding.images.ImageExtensionsKt;
import app.binding.text.ViewExtensionsKt;
import app.generated.BR;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.otherapps.OtherAppVM;

public class ItemOtherAppBinding
  extends OtherAppItemBinding
  implements ClickListener.ClickHandler
{
  /**
   * Both are null because the layout has no included layouts and no views located by id, so
   * mapBindings finds all four views by tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final RelativeLayout containerLayout;
  @NonNull
  private final AIMAspectRatioFrameLayout aspectRatioLayout;
  @NonNull
  private final View.OnClickListener clickListener;
  // Bits: 0x1 vm, 0x2 full rebind
  private long mDirtyFlags = -1L;
  
  public ItemOtherAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // mapBindings fills a 4-slot array: slot 0 is the aspect-ratio frame, 1 the container, 2 the
    // image and 3 the text, and the private constructor casts them in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private ItemOtherAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 0 tells the base binding there are no local observable fields, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0, (AIMImageView)bindings[2], (AimTextView)bindings[3]);
    // Clearing each tag removes the marker that mapBindings used to find the view.
    this.imageView.setTag(null);
    this.aspectRatioLayout = ((AIMAspectRatioFrameLayout)bindings[0]);
    this.aspectRatioLayout.setTag(null);
    this.containerLayout = ((RelativeLayout)bindings[1]);
    this.containerLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // onItemClick ignores the source id, since the container is the only view given this listener.
    this.clickListener = new ClickListener(this, 1);
    // Sets the full-rebind bit so the first executeBindings fills every view, including the
    // one-time aspect ratio and click listener.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // The initial -1 also counts as pending until invalidateAll replaces it.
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
      // Assigns instead of ORing; the full-rebind bit alone covers everything because
      // executeBindings tests it together with the vm bit.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No LiveData or observable fields are registered, so no field change ever needs a rebind.
    return false;
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    boolean hasVm = false;
    OtherAppVM currentVm = this.vm;
    if (currentVm != null) {
      hasVm = true;
    }
    // A tap before setVm, or after setting null, does nothing.
    if (hasVm) {
      currentVm.openApp();
    }
  }
  
  @Override
  public void setVm(@Nullable OtherAppVM vm)
  {
    // The field is assigned before the bit is marked, so the scheduled executeBindings reads the
    // new value.
    this.vm = vm;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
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
      // The snapshot and reset happen under the lock; a setVm that runs during binding sets its
      // bit again and is not lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    OtherAppVM currentVm = this.vm;
    // Mask 3 covers vm (0x1) and full rebind (0x2); for example, flags 0x2 after invalidateAll
    // give 3 & 2 = 2, so everything is reread.
    long vmFlags = 3L & dirtyFlags;
    String primaryBackgroundColor = null;
    String trackArtistTextColor;
    Float trackArtistFontSize;
    String title;
    String imageUrl;
    if (vmFlags != 0L) {
      Styles.Style style;
      Startup.Station.App app;
      // With a null vm, style and app stay null and every adapter below receives null.
      if (currentVm != null) {
        style = currentVm.getStyle();
        app = currentVm.getApp();
      } else {
        app = null;
        style = null;
      }
      if (style != null) {
        trackArtistTextColor = style.getTrackArtistTextColor();
        primaryBackgroundColor = style.getPrimaryBackgroundColor();
        trackArtistFontSize = style.getTrackArtistFontSize();
      } else {
        trackArtistFontSize = null;
        trackArtistTextColor = null;
        primaryBackgroundColor = null;
      }
      if (app != null) {
        imageUrl = app.getImageUrl();
        title = app.getTitle();
      } else {
        title = null;
        imageUrl = null;
      }
    } else {
      title = null;
      trackArtistFontSize = null;
      trackArtistTextColor = null;
      imageUrl = null;
    }
    if (vmFlags != 0L) {
      // Only the image URL is passed; every other loadImage option is null.
      ImageExtensionsKt.loadImage(this.imageView, imageUrl, null, null, null, null, null, null, null, null, null);
      ViewExtensionsKt.setBackgroundHex(this.aspectRatioLayout, primaryBackgroundColor);
      TextBindingAdapter.setText(this.textView, title);
      ViewExtensionsKt.setTextColorHex(this.textView, trackArtistTextColor);
      FontSizeBindingAdapter.setFontSize(this.textView, trackArtistFontSize);
    }
    // The aspect ratio and the listener never change, so they are set on full rebinds only, not on
    // every setVm.
    if ((dirtyFlags & 2L) != 0L) {
      this.aspectRatioLayout.setAspectRatio(1.0F);
      this.containerLayout.setOnClickListener(this.clickListener);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.vm returns false, telling the caller this layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((OtherAppVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
