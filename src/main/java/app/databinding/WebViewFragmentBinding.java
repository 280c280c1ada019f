/*
 * Binds a web page screen: a web view whose URL and callback come from the view model's presenter,
 * a progress bar driven by a loading LiveData, and a toolbar of back, forward, reload and share
 * buttons tinted with the view model's primary colour. Two LiveData slots feed onFieldChange,
 * which sets bit 0x1 for the URL and 0x2 for loading; setViewModel sets 0x4 and invalidateAll sets
 * 0x8. executeBindings takes those bits under the lock and uses masks so each view is touched only
 * when something it depends on changed. Button taps reach onItemClick with a source id from 1 to 4
 * and are forwarded to the presenter or the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AIMWebView;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM;
import app.generated.BR;
import app.theme.ColorCode;
import app.ui.listeners.ClickListener;
import aim.ui.ext.ImageButtonExtKt;
import aim.ui.ext.WebViewBindingAdapterKt;
import aim.ui.ext.WebViewCallback;
import app.binding.text.ColorBindingAdapter;
import web.WebViewModel;

public class WebViewFragmentBinding extends WebViewBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout; it gets the same background colour as the toolbar.
     */
    private final LinearLayout mboundView0;
    /**
     * Web view that receives the URL and callback through bindUrl.
     */
    private final AIMWebView mboundView1;
    /**
     * Progress indicator whose visibility follows the loading LiveData.
     */
    private final ProgressBar mboundView2;
    /**
     * Source ids: 1 back, 2 forward, 3 reload, 4 share; each listener reports its id to
     * onItemClick, which switches on it.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;

    public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are found by tag; none needs an id lookup, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the URL LiveData and 1 for the loading LiveData.
        super(bindingComponent, root, 2
                , (AIMImageButton) bindings[4]
                , (AIMImageButton) bindings[5]
                , (AIMImageButton) bindings[6]
                , (AIMImageButton) bindings[7]
                , (LinearLayout) bindings[3]
                );
        // All bits set until invalidateAll narrows them to 0x8, the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.forwardButton.setTag(null);
        this.reloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.toolbarLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AIMWebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback3 = new ClickListener(this, 3);
        // Runs after every listener is created, because the 0x8 pass attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x8 is the only bit that attaches the click listeners, and it lies inside every mask
            // used in executeBindings (0xf, 0xd, 0xe, 0xc), so one full pass writes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the URL and slot 1 the loading flag, matching the updateLiveDataRegistration
        // calls in executeBindings; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrl((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(androidx.lifecycle.MutableLiveData<String> ViewModelUrl, int fieldId) {
        // A whole-object change of the URL sets bit 0x1, which falls in the 0xd mask and re-binds
        // the page.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // A whole-object change of the loading flag sets bit 0x2, which only the 0xe mask
        // contains, so the page is not re-bound for a progress change.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel into its own local and does nothing when no view model, or
        // for back and reload no presenter, is present.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                WebViewFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    WebViewModel viewModelWebViewModel = viewModel.getPresenter();
                    if (viewModelWebViewModel != null) {
                        viewModelWebViewModel.navigateBack();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                WebViewFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    WebViewModel viewModelWebViewModel = viewModel.getPresenter();
                    // WebViewModel's controls have no forward step; the button does nothing.
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                WebViewFragmentVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Share goes to the view model itself, not to the presenter.
                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                WebViewFragmentVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    WebViewModel viewModelWebViewModel = viewModel.getPresenter();
                    if (viewModelWebViewModel != null) {
                        viewModelWebViewModel.reload();
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false so the caller knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((WebViewFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WebViewFragmentVM ViewModel) {
        // Bit 0x4 is inside all four value masks, so a new view model refreshes the URL, callback,
        // loading state, colours and backgrounds.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step; bits set during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewFragmentVM viewModel = mViewModel;
        // field declarations
        String viewModelIconColorColorCode = null;
        String viewModelUrlGetValue;
        int viewModelLoadingViewVISIBLEViewGONE;
        String viewModelStyleBackgroundColor;
        WebViewCallback viewModelWebViewModelWebViewCallback;

        if ((dirtyFlags & 0xfL) != 0) {
            WebViewModel viewModelWebViewModel;
            if (viewModel != null) {
                // The presenter is read on any pending bit because both LiveData objects come from
                // it.
                viewModelWebViewModel = viewModel.getPresenter();
            } else {
                viewModelWebViewModel = null;
            }

            // Mask 0xd is URL change, new view model or full invalidation. Example: only bit 0x2
            // pending gives 0x2 & 0xd = 0, so the URL and callback stay null here and bindUrl
            // below is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelUrl;
                if (viewModelWebViewModel != null) {
                    viewModelUrl = viewModelWebViewModel.getWebUrl();
                    viewModelWebViewModelWebViewCallback = viewModelWebViewModel.getListener();
                } else {
                    viewModelUrl = null;
                    viewModelWebViewModelWebViewCallback = null;
                }
                // Re-registers slot 0 with the presenter's current URL LiveData, so a replaced
                // presenter's old LiveData no longer feeds this binding; null clears the slot.
                updateLiveDataRegistration(0, viewModelUrl);
                viewModelUrlGetValue = viewModelUrl != null ? viewModelUrl.getValue() : null;
            } else {
                viewModelUrlGetValue = null;
                viewModelWebViewModelWebViewCallback = null;
            }

            // Mask 0xe is loading change, new view model or full invalidation; a URL change alone
            // (0x1) skips it.
            long loadingDirtyFlags = dirtyFlags & 0xeL;
            if (loadingDirtyFlags != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModelWebViewModel != null) {
                    viewModelLoading = viewModelWebViewModel.getLoadingVisible();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // A null LiveData or null value unboxes to false, which gives GONE.
                boolean viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingDirtyFlags != 0) {
                    if (viewModelLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModelLoadingGetValue ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                viewModelLoadingViewVISIBLEViewGONE = 0;
            }

            // Mask 0xc covers only a new view model or a full invalidation, because colours and
            // backgrounds have no LiveData source.
            if ((dirtyFlags & 0xcL) != 0) {
                Styles.Style viewModelStyle;
                ColorCode viewModelIconColor;
                if (viewModel != null) {
                    viewModelStyle = viewModel.getStyle();
                    viewModelIconColor = viewModel.getPrimaryColor();
                } else {
                    viewModelIconColor = null;
                    viewModelStyle = null;
                }
                if (viewModelStyle != null) {
                    // The primary background colour feeds both the toolbar and the root layout.
                    viewModelStyleBackgroundColor = viewModelStyle.getPrimaryBackgroundColor();
                } else {
                    viewModelStyleBackgroundColor = null;
                }
                if (viewModelIconColor != null) {
                    viewModelIconColorColorCode = viewModelIconColor.getColor();
                }
            } else {
                viewModelStyleBackgroundColor = null;
            }
        } else {
            viewModelWebViewModelWebViewCallback = null;
            viewModelStyleBackgroundColor = null;
            viewModelUrlGetValue = null;
            viewModelLoadingViewVISIBLEViewGONE = 0;
        }
        if ((0x8L & dirtyFlags) != 0) {
            // The listeners never change, so they are attached only on the full-invalidation pass.
            this.backButton.setOnClickListener(this.mCallback1);
            this.forwardButton.setOnClickListener(this.mCallback2);
            this.reloadButton.setOnClickListener(this.mCallback3);
            this.shareButton.setOnClickListener(this.mCallback4);
        }
        if ((0xcL & dirtyFlags) != 0) {
            // All four buttons share the primary colour.
            ImageButtonExtKt.setImageButtonHex(this.backButton, viewModelIconColorColorCode);
            ImageButtonExtKt.setImageButtonHex(this.forwardButton, viewModelIconColorColorCode);
            ImageButtonExtKt.setImageButtonHex(this.reloadButton, viewModelIconColorColorCode);
            ImageButtonExtKt.setImageButtonHex(this.shareButton, viewModelIconColorColorCode);
            ColorBindingAdapter.setBackgroundHex(this.toolbarLayout, viewModelStyleBackgroundColor);
            ColorBindingAdapter.setBackgroundHex(this.mboundView0, viewModelStyleBackgroundColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null URL leaves the web view untouched instead of passing null to bindUrl, so the
            // current page stays loaded.
            if (viewModelUrlGetValue != null) {
                WebViewBindingAdapterKt.bindUrl(this.mboundView1, viewModelUrlGetValue, viewModelWebViewModelWebViewCallback);
            }
        }
        if ((0xeL & dirtyFlags) != 0) {
            // Example: loading true shows the progress bar with VISIBLE; false or null hides it
            // with GONE.
            this.mboundView2.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }

}
