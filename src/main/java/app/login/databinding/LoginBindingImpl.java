/*
 * Binds a LoginViewModel to the login layout through a bit set of dirty flags. Setters and
 * LiveData change callbacks set bits and request a rebind; executeBindings consumes the bits to
 * decide which views to update. Bit 0x1 marks loginProgress, 0x2 the version text, 0x4 a new view
 * model and 0x8 a full invalidation. Reading the two LiveData values also registers them as local
 * fields 0 and 1, which is how onFieldChange later reports their changes.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.login.LoginViewModel;
import app.login.web.LoginWebCallback;
import app.login.web.LoginWebViewKt;

import com.renvolia.templateapp.ninessologin.view.view.LoginWebView;

import app.generated.BR;
import ninessologin.R;

public class LoginBindingImpl extends LoginBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the progress bar layout id to binding slot 4, which the private constructor reads as
   * progressBar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.loginProgressBarLayout, 4);
  }

  private final LinearLayout mboundView0;

  private final RelativeLayout mboundView2;

  private final LoginWebView mboundView3;

  /**
   * Starts with every bit set, but the constructor calls invalidateAll, which replaces it with
   * 0x8.
   */
  private long mDirtyFlags = -1L;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings scans the root for 5 views; their indices match the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves one local field for each observed LiveData, loginProgress and version.
    super(bindingComponent, root, 2
        , (ProgressBar) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (RelativeLayout) bindings[1];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LoginWebView) bindings[3];
    this.mboundView3.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone falls in every mask in executeBindings, so all views
        // update.
        mDirtyFlags = 8;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 falls in masks 0xd, 0xc and 0xe, so a new view model refreshes visibility, listener
        // and text.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoginProgress((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelVersion((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoginProgress(MutableLiveData<Boolean> ViewModelLoginProgress, int fieldId) {
    // Only a whole-value change (BR._all) marks bit 0x1; other field ids are ignored and return
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVersion(MutableLiveData<String> ViewModelVersion, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so changes arriving during binding set fresh
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginViewModel viewModel = mViewModel;
    int progressLayoutVisibility = 0;
    int webViewVisibility = 0;
    LoginWebCallback viewModelAuthListener = null;
    String viewModelVersionValue = null;

    if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8: progress changed, view model replaced or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> viewModelLoginProgress = null;
                if (viewModel != null) {
                  // read viewModel.loginProgress
                  viewModelLoginProgress = viewModel.getLoginProgress();
                }
                // Registering slot 0 ties later changes of this LiveData to onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelLoginProgress);

                    // read viewModel.loginProgress.getValue()
                    boolean viewModelLoginProgressIsLoading = safeUnbox(viewModelLoginProgress != null ? viewModelLoginProgress.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    // A null view model or null value unboxes to false; example: with no view
                    // model, mboundView2 ends up visible and mboundView3 gone.
                    if(viewModelLoginProgressIsLoading) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // 8 is View.GONE: the two views are shown alternately
                    progressLayoutVisibility = viewModelLoginProgressIsLoading ? 8 : 0;
                    webViewVisibility = viewModelLoginProgressIsLoading ? 0 : 8;
            }

            // 0xc = 0x4|0x8: the listener is re-read only when the view model is replaced or
            // everything is invalidated, not on LiveData changes.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
              // read viewModel.authListener
              viewModelAuthListener = viewModel.getAuthListener();
            }

            // 0xe = 0x2|0x4|0x8: version changed, view model replaced or full invalidation; a null
            // view model leaves the text null.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelVersion = null;
                if (viewModel != null) {
                  // read viewModel.version
                  viewModelVersion = viewModel.getVersionText();
                }
                updateLiveDataRegistration(1, viewModelVersion);

                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionValue = viewModelVersion.getValue();
                }
            }
      }
    // View updates use the same masks as the reads above, so each view is touched only when its
    // source could have changed.
    if ((dirtyFlags & 0xdL) != 0) {
      this.mboundView2.setVisibility(progressLayoutVisibility);
      this.mboundView3.setVisibility(webViewVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      LoginWebViewKt.setAuthListener(this.mboundView3, viewModelAuthListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelVersionValue);
    }
  }
}
