/*
 * Binds one area row view model to a row layout. The title shows the area's name, and the divider,
 * details layout and title take colors and font size from the view model's style. An image is
 * shown or hidden from a LiveData boolean, and tapping the container calls selectArea. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes those bits and refreshes only the views whose inputs changed. Bit 0x1 marks a LiveData
 * change, 0x2 a new view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.view.View;

import com.renvolia.templateapp.core.startup.Startup;
import com.renvolia.templateapp.core.styles.Styles;

import app.binding.TextBindingAdapter;
import app.binding.text.ViewExtensionsKt;
import app.ui.listeners.ClickListener;
import aim.ui.ext.FontSizeBindingAdapter;
import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;

public class AreaRowBinding2 extends AreaRowBinding implements ClickListener.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // listeners
  private final android.view.View.OnClickListener clickCallback;

  public AreaRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of five view slots, which the private constructor casts by index
    // into the parent's typed fields.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AreaRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; slot 0 is the LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2]
        );
    this.image.setTag(null);
    this.divider.setTag(null);
    this.container.setTag(null);
    this.detailsLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickListener(this, 1);
    // Starts with only 0x4 set, so the first pass binds everything, including the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone passes every mask tested in executeBindings
        // (0x7, 0x6 and 0x4).
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setAreaRow(com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM AreaRow) {
    // Setting 0x2 makes the next pass re-read the style, the area name and the LiveData, but does
    // not reattach the click listener.
    this.mAreaRow = AreaRow;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> AreaRowIsLoading, int fieldId) {
    // Only a BR._all notification sets 0x1 and returns true; other field ids report no change, so
    // no rebind follows from them.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change arriving during this pass sets
      // fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoadingGetValue = false;
    com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM areaRowVm = this.mAreaRow;
    androidx.lifecycle.LiveData<java.lang.Boolean> androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoading = null;
    int areaRowIsLoadingViewVISIBLEViewINVISIBLE = 0;
    java.lang.String areaRowImageUrl = null;
    java.lang.String areaRowAreaName = null;
    java.lang.String styleListSeparatorColor = null;
    java.lang.Float styleListTitleFontSize = null;
    java.lang.String styleAreasTableBackgroundColor = null;
    java.lang.String styleListTitleTextColor = null;

    // Example: a LiveData change alone gives 0x1, which enters this block but skips the 0x6 style
    // block, so only the image visibility is recomputed.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
            Styles.Style areaRowStyle = null;
            Startup.Area areaRowArea = null;

            // With no view model, style and area stay null and every styled value is passed on as
            // null.
            if (areaRowVm != null) {
              // read areaRowVm.style, areaRowVm.area
              areaRowStyle = areaRowVm.getStyle();
              areaRowArea = areaRowVm.getArea();
            }
            if (areaRowStyle != null) {
              styleListTitleFontSize = areaRowStyle.getListTitleFontSize();
              styleAreasTableBackgroundColor = areaRowStyle.getAreasTableBackgroundColor();
              styleListTitleTextColor = areaRowStyle.getListTitleTextColor();
              styleListSeparatorColor = areaRowStyle.getListSeparatorColor();
            }
            if (areaRowArea != null) {
              areaRowAreaName = areaRowArea.getName();
            }
        }

        if (areaRowVm != null) {
          // read areaRowVm.isLoading
          androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoading = areaRowVm.getSelected();
        }
        // Ties local field 0 to whatever LiveData getSelected returns now, so later value changes
        // come back through onFieldChange case 0.
        updateLiveDataRegistration(0, androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoading);

        // read safeUnbox(areaRowVm.isLoading.getValue())
        androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoading != null ? androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoading.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
          if(androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoadingGetValue) {
                dirtyFlags |= 0x10L;
            }
          else {
                dirtyFlags |= 0x8L;
            }
        }
        // read areaRowVm.isLoading.getValue() ? View.VISIBLE : View.INVISIBLE
        areaRowIsLoadingViewVISIBLEViewINVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxAreaRowIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.image.setVisibility(areaRowIsLoadingViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ImageViewExtKt.loadImage(this.image, areaRowImageUrl);
      ViewExtensionsKt.setBackgroundHex(this.divider, styleListSeparatorColor);
      ViewExtensionsKt.setBackgroundHex(this.detailsLayout, styleAreasTableBackgroundColor);
      TextBindingAdapter.setText(this.titleText, areaRowAreaName);
      ViewExtensionsKt.setTextColorHex(this.titleText, styleListTitleTextColor);
      FontSizeBindingAdapter.setFontSize(this.titleText, styleListTitleFontSize);
    }
    // Attached only on full invalidation; the single listener stays valid across view model
    // changes.
    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(this.clickCallback);
    }
  }
  /**
   * Reads mAreaRow once into a local, so the null check and selectArea see the same object; a tap
   * with no view model does nothing.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // areaRowVm
    com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM areaRowVm = this.mAreaRow;
    // areaRowVm != null
    boolean areaRowVmJavaLangObjectNull = false;

    areaRowVmJavaLangObjectNull = (areaRowVm) != (null);
    if (areaRowVmJavaLangObjectNull) {

      areaRowVm.selectArea();
    }
  }
  // dirty flags
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setAreaRow((com.renvolia.templateapp.viewmodel.adapter.area.AreaRowVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
