/*
 * Binds one contact tile: an outer frame with aspect ratio 1.0 and a primary background, a tinted
 * inner frame, an icon and a title label, styled from the view model's Style and filled from its
 * Contact. Clicks on the inner frame are passed to the view model. Setters record what changed in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes a snapshot
 * of those flags, clears them and pushes the values to the views. onItemClick reads the current vm
 * when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout;
import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.contacts.ContactVM;

import aim.ui.ext.FontSizeBindingAdapter;
import bindingadapters.ImageViewDataBindingAdapter;
import app.ui.listeners.ClickListener;
import app.contact.Contact;
import app.generated.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import view.corners.EnabledBindingAdapter;
import app.binding.text.ViewExtensionsKt;

public class ContactItemBinding2 extends ContactItemBinding
    implements ClickListener.ClickHandler {

  /**
   * There are no included layouts and no views found by id, so mapBindings finds each of the four
   * views by its binding tag alone.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * This is the root view at binding index 0. It is held here because the parent binding only
   * takes the image, inner frame and text views.
   */
  private final AIMAspectRatioFrameLayout mboundView0;
  /**
   * This is the single click handler for the inner frame, and it calls onItemClick with source id
   * 1. It is created once in the constructor and attached to the frame only during one-time
   * bindings.
   */
  private final android.view.View.OnClickListener mCallback1;

  // 0x1: vm changed, 0x2: one-time bindings
  private long mDirtyFlags = -1L;

  public ContactItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Scans the inflated tree into a four-slot array with indices 0 to 3, which matches the casts
    // in the private constructor.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ContactItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 tells the base class there are no observable fields to track, which is why
    // onFieldChange has no cases. Index order is 2 for the image, 1 for the inner frame and 3 for
    // the text.
    super(bindingComponent, root, 0
        , (AIMImageView) bindings[2]
        , (FrameLayout) bindings[1]
        , (AimTextView) bindings[3]
        );
    // The tags are cleared once mapping has found the views. setRootTag then links the root to
    // this binding.
    this.imageView.setTag(null);
    this.frameLayout.setTag(null);
    this.mboundView0 = (AIMAspectRatioFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // This must exist before invalidateAll, because the first executeBindings attaches it to the
    // frame.
    this.mCallback1 = new ClickListener(this, 1);
    // Replaces the initial all-ones flags with 0x2 and schedules the first bind. 0x2 passes the
    // 0x3 mask, so the vm-driven values are also pushed. Until setVm runs they are nulls, icon
    // resource 0 and opacity 1.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until the first executeBindings clears the flags, and again
    // after any setter or invalidateAll.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This assigns rather than ORs, so any bit already pending is dropped. Nothing is lost,
        // because 0x2 alone runs every binding block in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // vm != null
    boolean vmJavaLangObjectNull = false;
    // vm
    ContactVM vm = null;



    // The field is read when the click happens, so a view model set after the last bind still gets
    // the click. With no view model the click does nothing.
    vm = this.vm;
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {


      vm.selectContact();
    }
  }
  @Override
  public void setVm(ContactVM vm) {
    // The field is written outside the lock; only the dirty bit is guarded by it.
    this.vm = vm;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    // Schedules executeBindings. Several setter calls before the pass runs are handled in one
    // pass, because their bits pile up in mDirtyFlags.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so a setter that runs during this pass sets
    // fresh bits and causes another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Float vmStyleMenuFontSize = null;
    java.lang.String vmStyleMenuGridUnselectedColor = null;
    float vmStyleMenuIconOpacityInt1OrVmStyl = 0f;
    java.lang.String vmStyleMenuIconColor = null;
    java.lang.String vmStyleMenuTextColor = null;
    Contact vmContact = null;
    int vmContactIconRes = 0;
    java.lang.Float vmStyleMenuIconOpacity = null;
    java.lang.String vmContactTitle = null;
    ContactVM vm = this.vm;
    Styles.Style vmStyle = null;
    java.lang.String vmStylePrimaryBackgroundColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null vm leaves both style and contact null, so the views get null colours, null text
        // and icon resource 0.
        if (vm != null) {
            // read vm.getStyle()
            vmStyle = vm.getStyle();
            // read vm.getContact()
            vmContact = vm.getContact();
        }
        if (vmStyle != null) {
            vmStyleMenuFontSize = vmStyle.getMenuFontSize();
            vmStyleMenuGridUnselectedColor = vmStyle.getMenuGridUnselectedColor();
            vmStyleMenuIconOpacity = vmStyle.getMenuIconOpacity();
            vmStylePrimaryBackgroundColor = vmStyle.getPrimaryBackgroundColor();
            vmStyleMenuTextColor = vmStyle.getMenuTextColor();
            vmStyleMenuIconColor = vmStyle.getMenuIconColor();
        }
        if (vmContact != null) {
            // read vm.getContact()
            vmContactTitle = vmContact.getTitle();
            vmContactIconRes = vmContact.getIconRes();
        }
        // A null opacity falls back to 1f, so a style without an opacity leaves the icon
        // fully opaque.
        vmStyleMenuIconOpacityInt1OrVmStyl = (vmStyleMenuIconOpacity == null) ? 1f : androidx.databinding.ViewDataBinding.safeUnbox(vmStyleMenuIconOpacity);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Either dirty bit rebinds all seven style and content values together; style changes and
        // contact changes are not handled apart.
        ImageViewDataBindingAdapter.setIconRes(this.imageView, vmContactIconRes);
        ImageViewDataBindingAdapter.setIconColorHex(this.imageView, vmStyleMenuIconColor);
        ViewExtensionsKt.tintBackgroundHex(this.frameLayout, vmStyleMenuGridUnselectedColor);
        ViewExtensionsKt.setBackgroundHex(this.mboundView0, vmStylePrimaryBackgroundColor);
        FontSizeBindingAdapter.setFontSize(this.textView, vmStyleMenuFontSize);
        ViewExtensionsKt.setTextColorHex(this.textView, vmStyleMenuTextColor);
        TextViewBindingAdapter.setText(this.textView, vmContactTitle);
        // View.setAlpha needs API 11, so on older platforms the opacity is skipped. For example,
        // an opacity of 0.5 gives alpha 0.5, and a null opacity gives 1.
        if(getBuildSdkInt() >= 11) {

            this.imageView.setAlpha(vmStyleMenuIconOpacityInt1OrVmStyl);
        }
    }
    // This one-time setup runs only after invalidateAll, which includes the first pass after
    // construction. setVm alone never reaches it.
    if ((dirtyFlags & 0x2L) != 0) {

        this.frameLayout.setOnClickListener(mCallback1);
        EnabledBindingAdapter.setEnabled(this.frameLayout, java.lang.Boolean.TRUE, null, null, null);
        // Fixes the outer frame's aspect ratio at 1.0 once; later passes leave it unchanged.
        this.mboundView0.setAspectRatio(1.0f);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the vm variable is accepted. Any other id returns false, so the caller knows the value
    // was not applied.
    if (BR.vm == variableId) {
      setVm((ContactVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
