/*
 * Binds an AreasFragmentVM and a lifecycle owner to an areas screen made of a root linear layout,
 * a separator view, an areas recycler and a title text. setVm, setLifecycleOwner and invalidateAll
 * each record a dirty bit in pendingFlags while holding the object's lock, then ask for a rebind.
 * executeBindings later takes and clears those bits, reads style colors, font size and the area
 * description from the view model, and pushes them to the views through the binding adapters. The
 * area list, its listener and the lifecycle owner go to AreasBindingKt.bindAreas. No observable
 * fields are registered, so the views refresh only when a setter or invalidateAll marks them
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.view.view.AreasRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM;
import app.binding.adapters.AreaCallback;
import app.binding.adapters.AreasBindingKt;
import app.binding.text.ColorBindingAdapter;
import app.binding.TextBindingAdapter;
import aim.ui.ext.FontSizeBindingAdapter;
import app.generated.BR;

import java.util.List;

public class AreasFragmentBinding2 extends AreasFragmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Neither table is used by this layout, so mapBindings fills its slots from the layout's
    // tagged views alone.
    includedLayouts = null;
    viewIdMap = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty bits: 0x1 lifecycle owner, 0x2 vm, 0x4 full rebind
  private long pendingFlags = -1L;

  /**
   * Collects the views into a four-slot array: 0 root layout, 1 title text, 2 separator view, 3
   * recycler.
   */
  public AreasFragmentBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private AreasFragmentBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 means this binding observes nothing; the base class receives slot 2
    // as its view, slot 3 as the recycler and slot 1 as the title.
    super(bindingComponent, root, 0
        , (View) bindings[2], (AreasRecyclerView) bindings[3], (AimTextView) bindings[1]);
    // The tags were only needed so mapBindings could find these views; clearing them leaves each
    // view's tag free once mapping is done.
    this.rootView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.areasRecycler.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    // The constructor's invalidateAll replaces the initial -1 with 0x4, which lies inside both
    // masks 0x6 and 0x7, so the first pass runs every binding step.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one the setters and executeBindings take, so this never reads a
    // half-updated flag word.
    synchronized (this) {
      if (this.pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of ORing because 0x4 alone already selects every step in
      // executeBindings.
      this.pendingFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The switch has no cases because no fields are registered, so every change report is ignored
    // and false is returned.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner LifecycleOwner) {
    // Bit 0x1 only passes the 0x7 test, so changing the owner alone reruns bindAreas and skips the
    // style step. For example, dirty 0x1 gives flag0 true while 0x1 & 0x6 is 0.
    this.lifecycleOwner = LifecycleOwner;
    synchronized (this) {
      this.pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwner);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable final AreasFragmentVM Vm) {
    // Bit 0x2 passes both the 0x6 and 0x7 tests, so a new view model refreshes the colors, font,
    // text and area list.
    this.vm = Vm;
    synchronized (this) {
      this.pendingFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits together under the lock means a setter that runs during this
      // pass leaves its bit for the next pass and cannot be wiped out.
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    final androidx.lifecycle.LifecycleOwner LifecycleOwner = this.lifecycleOwner;
    final AreasFragmentVM Vm = this.vm;

    @Nullable final String vmStyleSecondaryBackgroundColor;
    @Nullable final String vmStyleListSeparatorColor;
    @Nullable final List<Startup.Area> vmAreas;
    @Nullable final String vmStyleAreaDescriptionTextColor;
    @Nullable final Float vmStyleAreaDescriptionFontSize;
    @Nullable final String vmAreaDescription;
    @androidx.annotation.Nullable final AreaCallback vmAreaListener;
    final boolean flag0 = (dirtyFlags & 0x7L) != 0;

    if (flag0) {
      // style and area config only depend on the vm
      if ((dirtyFlags & 0x6L) != 0) {
        final Styles.Style vmStyle;
        final Startup.AreaConfig vmAreaConfig;
        // A null view model leaves both style and config null, which makes every derived value
        // below null.
        if (Vm != null) {
          vmStyle = Vm.getStyle();
          vmAreaConfig = Vm.getAreaConfig();
        } else {
          vmStyle = null;
          vmAreaConfig = null;
        }

        if (vmStyle != null) {
          vmStyleSecondaryBackgroundColor = vmStyle.getSecondaryBackgroundColor();
          vmStyleAreaDescriptionTextColor = vmStyle.getAreaDescriptionTextColor();
          vmStyleAreaDescriptionFontSize = vmStyle.getAreaDescriptionFontSize();
          vmStyleListSeparatorColor = vmStyle.getListSeparatorColor();
        } else {
          vmStyleListSeparatorColor = null;
          vmStyleSecondaryBackgroundColor = null;
          vmStyleAreaDescriptionTextColor = null;
          vmStyleAreaDescriptionFontSize = null;
        }
        if (vmAreaConfig != null) {
          vmAreaDescription = vmAreaConfig.getDescription();
        } else {
          vmAreaDescription = null;
        }
      } else {
        // Reached when only the lifecycle-owner bit is set; these nulls are never applied because
        // the 0x6 test further down also fails.
        vmStyleListSeparatorColor = null;
        vmAreaDescription = null;
        vmStyleSecondaryBackgroundColor = null;
        vmStyleAreaDescriptionTextColor = null;
        vmStyleAreaDescriptionFontSize = null;
      }
      // The list and listener are read for any of the three bits, because bindAreas also runs when
      // only the owner changed.
      if (Vm != null) {
        vmAreaListener = Vm.getAreaListener();
        vmAreas = Vm.getAreas();
      } else {
        vmAreas = null;
        vmAreaListener = null;
      }
    } else {
      // No bits are set, so none of these values reach a view.
      vmStyleListSeparatorColor = null;
      vmAreas = null;
      vmAreaListener = null;
      vmAreaDescription = null;
      vmStyleSecondaryBackgroundColor = null;
      vmStyleAreaDescriptionTextColor = null;
      vmStyleAreaDescriptionFontSize = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The separator view takes the list separator color, and the layout behind the list takes
      // the secondary background color.
      ColorBindingAdapter.setBackgroundColor(this.rootView, vmStyleListSeparatorColor);
      ColorBindingAdapter.setBackgroundColor(this.rootLayout, vmStyleSecondaryBackgroundColor);
      FontSizeBindingAdapter.setFontSize(this.titleText, vmStyleAreaDescriptionFontSize);
      ColorBindingAdapter.setTextColor(this.titleText, vmStyleAreaDescriptionTextColor);
      TextBindingAdapter.setText(this.titleText, vmAreaDescription);
    }
    if (flag0) {
      // The current lifecycle owner is passed with the list and listener, so both the owner bit
      // and the view-model bit lead here.
      AreasBindingKt.bindAreas(this.areasRecycler, vmAreas, LifecycleOwner, vmAreaListener);
    }
  }

    /**
     * Only BR.vm is recognised here. Any other id returns false and changes nothing; the lifecycle
     * owner is set through setLifecycleOwner instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AreasFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
