/*
 * Binds a push-token screen to a PushNotificationTokenActionFragmentVM. The view model supplies
 * the icon tint, the title and token texts, and the icon's content description, and a tap on the
 * icon calls submitToken. bindViewModel sets bit 0x2 and invalidateAll sets 0x4. executeBindings
 * takes and clears them, installs the click listener only for 0x4, and refreshes the view values
 * for either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.fragment.settings.PushNotificationTokenActionFragmentVM;

import aim.ui.ext.ImageViewExtKt;
import app.generated.BR;
import app.ui.listeners.ClickListeners;
import app.binding.TextBindingAdapter;
import app.theme.ColorCode;

public class PushTokenActionBinding
  extends PushNotificationTokenActionFragmentBinding
  implements ClickListeners.OnClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits: 0x2 view model, 0x4 full refresh; it starts with every bit set until the constructor's
   * invalidateAll narrows it.
   */
  private long dirtyFlags = -1L;
  private final CoordinatorLayout root;
  private final View.OnClickListener copyClickListener;
  
  public PushTokenActionBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private PushTokenActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AIMImageView)bindings[3], (AimTextView)bindings[1], (AimTextView)bindings[2]);
    this.tokenIcon.setTag(null);
    this.root = ((CoordinatorLayout)bindings[0]);
    this.root.setTag(null);
    this.titleView.setTag(null);
    this.tokenView.setTag(null);
    setRootTag(root);
    // Source id 1 is passed to onClick, which acts the same for any id.
    this.copyClickListener = new ClickListeners(this, 1);
    // Comes after the listener exists, since the first pass installs it under 0x4.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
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
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing observable is registered, so field changes never mark this binding dirty.
    return false;
  }
  
  @Override
  public final void onClick(int sourceId, View view)
  {
    // The view model is read at tap time, so a later bindViewModel takes effect without a new
    // listener; with none bound the tap does nothing.
    PushNotificationTokenActionFragmentVM localViewModel = this.mViewModel;
    if (localViewModel != null) {
      localViewModel.submitToken();
    }
  }
  
  @Override
  public void bindLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    // Only stored: no bit is set and no rebind is requested.
    this.mLifecycleOwner = lifecycleOwner;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (BR.viewModel == variableId) {
      bindViewModel((PushNotificationTokenActionFragmentVM) variable);
      return true;
    }
    // Any id other than the view model id is ignored and reported as false.
    return false;
  }

  @Override
  public void bindViewModel(PushNotificationTokenActionFragmentVM viewModel)
  {
    // Stored before the bit is set, so the rebind that follows reads the new view model.
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x2;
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
      // Copying and clearing in one locked step keeps a bind made during the view updates for the
      // next pass.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PushNotificationTokenActionFragmentVM localViewModel = this.mViewModel;
    long viewModelFlags = 0x6 & flags;
    String primaryColor = null;
    String token;
    String fcmToken;
    String accessibilityCopy;
    // A view model without strings still yields its token, while the title text and content
    // description come out null; a null view model leaves all four values null.
    if (viewModelFlags != 0L)
    {
      ColorCode primaryColorCode;
      Languages.Language.Strings strings;
      if (localViewModel != null)
      {
        primaryColorCode = localViewModel.getPrimaryColor();
        token = localViewModel.getToken();
        strings = localViewModel.getStrings();
      }
      else
      {
        strings = null;
        primaryColorCode = null;
        token = null;
      }
      if (primaryColorCode != null) {
        primaryColor = primaryColorCode.getColor();
      } else {
        primaryColor = null;
      }
      if (strings != null)
      {
        accessibilityCopy = strings.getAccessibility_copy();
        fcmToken = strings.getFcm_token();
      }
      else
      {
        fcmToken = null;
        accessibilityCopy = null;
      }
    }
    else
    {
      fcmToken = null;
      accessibilityCopy = null;
      token = null;
    }
    // The listener is installed only on a full refresh; view model changes reuse it.
    if ((flags & 0x4) != 0L) {
      this.tokenIcon.setOnClickListener(this.copyClickListener);
    }
    if (viewModelFlags != 0L)
    {
      ImageViewExtKt.setTint(this.tokenIcon, primaryColor);
      TextBindingAdapter.setText(this.titleView, fcmToken);
      TextBindingAdapter.setText(this.tokenView, token);
      // The content description is applied only when the build SDK level is at least 4.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.tokenIcon.setContentDescription(accessibilityCopy);
      }
    }
  }
}
